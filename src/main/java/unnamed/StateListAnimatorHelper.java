/*
 * Keeps a list of pairs of a state set and an animator, and tracks which animator is running.
 * addState attaches one shared listener to each animator, and that listener clears runningAnimator
 * when the animator it refers to ends, so a finished animation no longer counts as running.
 * currentEntry and runningAnimator start null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class StateListAnimatorHelper {
    public final Animator.AnimatorListener animatorListener;
    @Nullable
    public StateAnimatorEntry currentEntry;
    public final ArrayList<StateAnimatorEntry> entries;
    @Nullable
    public ValueAnimator runningAnimator;

    public StateListAnimatorHelper() {
        this.entries = new ArrayList<>();
        this.currentEntry = null;
        this.runningAnimator = null;
        this.animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The identity check matters because all registered animators share this listener:
                // if an older animator ends after a newer one has started, it must not clear the
                // newer reference.
                if (StateListAnimatorHelper.this.runningAnimator == animator) {
                    StateListAnimatorHelper.this.runningAnimator = null;
                }
            }
        };
    }

    public void addState(int[] states, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(states, animator);
        animator.addListener(this.animatorListener);
        // Entries keep insertion order and are not checked for duplicates, so adding the same
        // states twice gives two entries.
        this.entries.add(entry);
    }

    public static class StateAnimatorEntry {
        public final ValueAnimator animator;
        public final int[] states;

        public StateAnimatorEntry(int[] states, ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }
}
