/*
 * Builds an ordered list of intents that stands for a synthetic back stack, then launches the
 * whole list as a new task. Callers create it with a context and add intents, either directly or
 * by walking an activity's declared parent chain, then call startActivities. The list order is the
 * stack order, with the first intent at the bottom.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStackBuilder implements Iterable {
	
	private final ArrayList intents = new ArrayList();
	private final Context context;
	
	private ActivityStackBuilder(Context context){
		this.context = context;
	}
	
	public static ActivityStackBuilder create(Context context) {
		return new ActivityStackBuilder(context);
	}
	
	public ActivityStackBuilder addFromActivity(Activity sourceActvity) {
		Intent i = null;
		if (sourceActvity instanceof TaskStackBuilder.SupportParentable) {
			i = ((TaskStackBuilder.SupportParentable) sourceActvity).getSupportParentActivityIntent();
		}
		if (i == null) {
			i = NavUtils.getParentActivityIntent(sourceActvity);
		}
		if (i != null) {
			ComponentName target = i.getComponent();
			if (target == null) {
				target = i.resolveActivity(context.getPackageManager());
			}
			// The parent chain is added before the parent intent itself, so the stack holds the
			// ancestors first and then the direct parent.
			addParentChain(target);
			addIntent(i);
		}
		return this;
	}

	public ActivityStackBuilder addParentChain(ComponentName target) {
		final int originalIndex = intents.size();
		try {
			Intent parent = NavUtils.getParentActivityIntent(context, target);
			while (parent != null) {
				// Each ancestor is inserted at the same index, which pushes the earlier ones back.
				// For C, whose parent is B, whose parent is A: B goes in first, then A lands in
				// front of it, giving A, B.
				intents.add(originalIndex, parent);
				parent = NavUtils.getParentActivityIntent(context, parent
						.getComponent());
			}
			return this;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing"
					+ " activity parent metadata");
			// A component missing from the parent metadata is logged, then reported to the caller
			// as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	public ActivityStackBuilder addIntent(Intent nextIntent) {
		intents.add(nextIntent);
		return this;
	}

	public void startActivities() {
		startActivities(null);
	}

	public void startActivities(Bundle options) {
		if (intents.isEmpty()) {
			throw new IllegalStateException("No intents added to TaskStackBuilder;"
							   + " cannot startActivities");
		}
		final Intent[] intents = (Intent[]) this.intents.toArray(new Intent[this.intents.size()]);
		
		// Only a copy of the bottom intent gets the task flags, so the intent stored in the list
		// stays unchanged.
		intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

		
		// If starting the whole stack fails, only the top intent is launched, in a new task.
		if (!ContextCompat.startActivities(context, intents, options)) {
			final Intent lastIntent = new Intent(intents[intents.length - 1]);
			lastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lastIntent);
		}
	}
	
	@Override
	public Iterator iterator() {
		return intents.iterator();
	}

}
