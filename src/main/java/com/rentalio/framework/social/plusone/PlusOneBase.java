/*
 * Base for +1 prompts: show, launch and activity-result hooks, plus a mode code.
 */
package com.rentalio.framework.social.plusone;

public abstract class PlusOneBase {

    protected int mode = 0;

    public abstract void show();

    public abstract void onLaunch();
    
    public abstract void onActivityResult(int requestCode, int resultCode);
    
}
