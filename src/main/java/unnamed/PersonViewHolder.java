/*
 * Binds one row of the persons list and drives its expandable sections. A click on the row toggles
 * between a details section and a notes section. The details section is rebuilt from an
 * AssignmentListAdapter for that row's item. When setting 102 is nonzero, the actions section
 * follows the details section. Each section's height is animated by a ValueAnimator whose update
 * listener writes the height, and a collapse listener sets the section to GONE once its animation
 * ends. The check-in and status buttons use listeners that read this holder's adapter position and
 * its status field.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.pelvovia.cobra.R;

public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    public final TextView nameText;
    public final TextView idText;
    public final TextView phoneText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView rateText;
    public final TextView totalText;
    public final TextView statusText;
    public final TextView detailText;
    public final LinearLayout detailsLayout;
    public final LinearLayout actionsLayout;
    public final LinearLayout notesLayout;
    public final LinearLayout timeLayout;
    public final LinearLayout infoLayout;
    public final Button checkInButton;
    public final Button statusButton;
    final PersonsAdapter adapter;
    /**
     * Read in onClick: when this and setting 102 are both nonzero, opening the details also opens
     * the actions section. It starts at 0.
     */
    public int expanded = 0;
    /**
     * Chooses which StateManager call StatusClickListener makes. With CheckIn, the default, no
     * case there matches, so the status button only refreshes the adapter.
     */
    public ArrivalAction status = ArrivalAction.CheckIn;
    /**
     * Field initializers run before the constructor body, so both listeners already exist when the
     * constructor attaches them to the buttons.
     */
    private final CheckInClickListener checkInListener = new CheckInClickListener(this);
    private final StatusClickListener statusListener = new StatusClickListener(this);

    public PersonViewHolder(PersonsAdapter personsAdapter, View view) {
        super(view);
        adapter = personsAdapter;
        nameText = (TextView) view.findViewById(R.id.person_status_name);
        idText = (TextView) view.findViewById(R.id.person_status_ids);
        phoneText = (TextView) view.findViewById(R.id.person_status_phone);
        dateText = (TextView) view.findViewById(R.id.person_status_date);
        timeText = (TextView) view.findViewById(R.id.person_status_time);
        rateText = (TextView) view.findViewById(R.id.person_status_rate);
        totalText = (TextView) view.findViewById(R.id.person_status_total);
        statusText = (TextView) view.findViewById(R.id.person_status_comment);
        detailText = (TextView) view.findViewById(R.id.person_status_details);
        detailsLayout = (LinearLayout) view.findViewById(R.id.person_status_details_layout);
        actionsLayout = (LinearLayout) view.findViewById(R.id.person_status_actions);
        notesLayout = (LinearLayout) view.findViewById(R.id.person_chip_card);
        timeLayout = (LinearLayout) view.findViewById(R.id.person_status_time_card);
        infoLayout = (LinearLayout) view.findViewById(R.id.person_status_info);
        checkInButton = (Button) view.findViewById(R.id.person_status_check_in);
        statusButton = (Button) view.findViewById(R.id.person_status_change);
        view.setOnClickListener(this);
        checkInButton.setOnClickListener(checkInListener);
        statusButton.setOnClickListener(statusListener);
    }

    /**
     * The three animate methods differ only in which update listener they add. Callers start the
     * animator and, when collapsing, add an end listener. Heights are in pixels.
     */
    private ValueAnimator animateDetails(int fromHeight, int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new DetailsHeightListener(this));
        return animator;
    }

    private ValueAnimator animateNotes(int fromHeight, int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new NotesHeightListener(this));
        return animator;
    }

    private ValueAnimator animateActions(int fromHeight, int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ActionsHeightListener(this));
        return animator;
    }

    private void expandDetails() {
        detailsLayout.setVisibility(View.VISIBLE);
        // Unspecified measure specs with size 0 ask the layout for its natural size without
        // limits. The measured height becomes the animation target.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        detailsLayout.measure(widthSpec, heightSpec);
        // The animation grows the section from 0; for example, a measured 240 px gives heights
        // rising from 0 to 240, each written by DetailsHeightListener.
        ValueAnimator mAnimator = animateDetails(0, detailsLayout.getMeasuredHeight());
        mAnimator.start();
    }

    private void expandNotes() {
        notesLayout.setVisibility(View.VISIBLE);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        notesLayout.measure(widthSpec, heightSpec);
        ValueAnimator mAnimator = animateNotes(0, notesLayout.getMeasuredHeight());
        mAnimator.start();
    }

    private void expandActions() {
        actionsLayout.setVisibility(View.VISIBLE);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        actionsLayout.measure(widthSpec, heightSpec);
        ValueAnimator mAnimator = animateActions(0, actionsLayout.getMeasuredHeight());
        mAnimator.start();
    }

    private void collapseDetails() {
        // The animation shrinks from the current laid-out height to 0. The section stays VISIBLE
        // throughout and is hidden only when DetailsCollapseListener sees the end.
        int finalHeight = detailsLayout.getHeight();

        ValueAnimator mAnimator = animateDetails(finalHeight, 0);

        mAnimator.addListener(new DetailsCollapseListener(this));

        mAnimator.start();
    }

    private void collapseNotes() {
        int finalHeight = notesLayout.getHeight();

        ValueAnimator mAnimator = animateNotes(finalHeight, 0);

        mAnimator.addListener(new NotesCollapseListener(this));

        mAnimator.start();
    }

    private void collapseActions() {
        int finalHeight = actionsLayout.getHeight();

        ValueAnimator mAnimator = animateActions(finalHeight, 0);
        mAnimator.addListener(new ActionsCollapseListener(this));
        mAnimator.start();
    }

    @Override
    public void onClick(View view) {
        // The details layout's visibility is the toggle state: GONE or INVISIBLE opens the
        // details, and VISIBLE closes them.
        if (detailsLayout.getVisibility() != View.VISIBLE) {
            int position = getAdapterPosition();
            // The details content is rebuilt on every open from the adapter's person and this
            // row's visible item, so it reflects the current status.
            AssignmentListAdapter assignmentAdapter = new AssignmentListAdapter(adapter.inflater);
            assignmentAdapter.setAssignmentWithStatus(adapter.person, adapter.visibleItems.get(position));
            // Old views are removed first so content from an earlier open is not stacked.
            detailsLayout.removeAllViews();
            for (int i = 0; i < assignmentAdapter.getCount(); i++) {
                View existingAssignmnetView = assignmentAdapter.getView(i, null, null);
                detailsLayout.addView(existingAssignmnetView);
            }
            // Notes and details swap places. Opening the details collapses the notes, and the else
            // branch reverses this.
            collapseNotes();
            expandDetails();

            // The actions section opens with the details only when both setting 102 and expanded
            // are nonzero.
            if (AppConfig.getInstance().getSetting102() != 0) {
                if (expanded != 0) {
                    expandActions();
                }
            }
        } else {
            // Collapsing checks setting 102 alone, not expanded, so the actions collapse animation
            // runs whenever that setting is nonzero.
            if (AppConfig.getInstance().getSetting102() != 0) {
                collapseActions();
            }
            collapseDetails();
            expandNotes();
        }
    }
}
