/*
 * Pairs a label, which the adapter shows through toString(), with an integer value.
 */
package unnamed;

class SpinnerOption {

    public String label;
    int value;

    public SpinnerOption(String label, int value ) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label;
    }
}
