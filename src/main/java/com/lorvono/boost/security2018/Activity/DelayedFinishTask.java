/*
 * Closes the cool-down activity when run, reaching it through the chain of animation listeners
 * that posted this task.
 */
package com.lorvono.boost.security2018.Activity;

class DelayedFinishTask implements Runnable
{
    final ResultAnimationListener parent;

    DelayedFinishTask(ResultAnimationListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.parent.activity.finish();
    }
}
