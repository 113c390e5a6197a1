/*
 * Manages a strip of four or eight buttons taken from a container view, where buttons 4 to 7 sit
 * in an optional second row that slides open or shut by animating its height. Subclass refresh
 * methods blank every button, then call setButton to label, wire and enable the ones they use. Row
 * animations hand each frame to HeightUpdateListener and finish hiding in
 * HideOnAnimationEndListener. Both listeners read row2 directly, so it must be set whenever an
 * animation runs, which toggleRow and setRowShown check.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ButtonPanel implements BottomButtonsController {

    protected final ContainerCallback callback;
    /**
     * The index matches the button id number: 0 to 3 always, and 4 to 7 only when the container
     * has button4.
     */
    protected final List buttons = new ArrayList();
    /**
     * Stays null for a four-button container unless attachTo supplies a row.
     */
    protected FrameLayout row2 = null;
    protected Context context;

    public ButtonPanel(Context context, ContainerCallback containerCallback, View containerView, Boolean visible, Boolean row2Visible) {
        this.context = context;

        buttons.add((Button) containerView.findViewById(IdRes.button0));
        buttons.add((Button) containerView.findViewById(IdRes.button1));
        buttons.add((Button) containerView.findViewById(IdRes.button2));
        buttons.add((Button) containerView.findViewById(IdRes.button3));

        // The presence of button4 decides whether buttons 5 to 7 and the second row layout are
        // looked up as well.
        if (containerView.findViewById(IdRes.button4) != null) {
            buttons.add((Button) containerView.findViewById(IdRes.button4));
            buttons.add((Button) containerView.findViewById(IdRes.button5));
            buttons.add((Button) containerView.findViewById(IdRes.button6));
            buttons.add((Button) containerView.findViewById(IdRes.button7));
            this.row2 = (FrameLayout) containerView.findViewById(IdRes.buttombuttonsrow2);
        }

        // When visible is false the whole container is hidden and row2 is left as laid out;
        // row2Visible can only force the row on, never hide it.
        if (!visible) {
            containerView.setVisibility(View.GONE);
        } else if (row2Visible && this.row2 != null) {
            this.row2.setVisibility(View.VISIBLE);
        }

        this.callback = containerCallback;

    }

    /**
     * Frame values run as ints from start to end, and HeightUpdateListener writes each one into
     * row2's height.
     */
    private ValueAnimator createHeightAnimator(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        // Update Height
        valueAnimator.addUpdateListener(new HeightUpdateListener(this));
        return valueAnimator;
    }

    /**
     * Shrinks from the current height to 0, then HideOnAnimationEndListener sets GONE so the empty
     * row takes no space.
     */
    private void hideRow() {
        final int height = row2.getHeight();
        ValueAnimator animator = createHeightAnimator(height, 0);
        animator.addListener(new HideOnAnimationEndListener(this));
        animator.start();
    }

    /**
     * The row is made visible first and measured with unspecified size, so its measured height is
     * its natural content height. For example, content needing 120 px animates from 0 to 120, and
     * the row keeps a fixed 120 px height afterwards.
     */
    private void showRow() {
        row2.setVisibility(View.VISIBLE);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        row2.measure(widthMeasureSpec, heightMeasureSpec);

        ValueAnimator animator = createHeightAnimator(0, row2.getMeasuredHeight());
        animator.start();
    }

    /**
     * The index must be below buttons.size(), which is 4 or 8. The text comes from a string
     * resource, the listener is attached and the button is enabled.
     */
    protected void setButton(int buttonIndex, int stringResource, View.OnClickListener onClickListener) {
        Button button = (Button) buttons.get(buttonIndex);
        button.setText(context.getString(stringResource));
        button.setOnClickListener(onClickListener);
        button.setEnabled(true);
    }

    /**
     * Leaves every button empty, disabled and without a listener; subclasses call setButton
     * afterwards for the buttons they use.
     */
    @Override
    public void refresh() {
        for (final Object o : buttons) {
            Button button = (Button) o;
            button.setText("");
            button.setEnabled(false);
            button.setOnClickListener(null);
        }
    }

    /**
     * The parameter shadows the buttons list: only row2 is replaced, the button list is not
     * changed, and the new row is neither shown nor hidden here.
     */
    @Override
    public void attachTo(FrameLayout buttons) {
        this.row2 = buttons;
    }

    /**
     * Switches on visibility alone: any state but VISIBLE, including INVISIBLE, counts as hidden
     * and opens the row.
     */
    public void toggleRow() {
        if (row2 != null) {
            if (row2.getVisibility() != View.VISIBLE) {
                showRow();
            } else {
                hideRow();
            }
        }
    }

    /**
     * A show request acts only on a row that is not visible. A hide request runs whenever isShown
     * is false, so hiding an already hidden row animates from its current height to 0 and sets
     * GONE again.
     */
    public void setRowShown(boolean isShown) {
        if (row2 != null) {
            boolean isVisible = row2.getVisibility() == View.VISIBLE;
            if (isShown && !isVisible) {
                showRow();
            } else if (!isShown) {
                hideRow();
            }
        }
    }

}
