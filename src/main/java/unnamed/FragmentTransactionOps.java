/*
 * Declares a chainable set of fragment transaction steps: each operation returns a
 * FragmentTransactionOps, so calls can be strung together. A chain ends with commit or
 * commitAllowingStateLoss, which return an int. No behaviour is defined here; subclasses decide
 * what each step does.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentTransactionOps {
    public abstract FragmentTransactionOps setTransition(int transit);
    public abstract FragmentTransactionOps add(int containerViewId,
                                               Fragment fragment);
    public abstract FragmentTransactionOps add(int containerViewId,
                                               Fragment fragment, String tag);
    public abstract FragmentTransactionOps attach(Fragment fragment);
    public abstract FragmentTransactionOps add(Fragment fragment, String tag);
    public abstract FragmentTransactionOps addToBackStack(String name);
    public abstract int commitAllowingStateLoss();
    public abstract FragmentTransactionOps replace(int containerViewId, Fragment fragment);
    public abstract FragmentTransactionOps remove(Fragment fragment);
    public abstract FragmentTransactionOps show(Fragment fragment);
    public abstract int commit();
}
