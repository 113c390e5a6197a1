/*
 * Adjustment kinds for applyAdjustment: a fee with code 0 or a deduction with code 1.
 */
package unnamed;

public enum AdjustmentType {

    FEE(0), DEDUCTION(1);

    private int code;

    AdjustmentType(int i) {
        code = i;
    }
}
