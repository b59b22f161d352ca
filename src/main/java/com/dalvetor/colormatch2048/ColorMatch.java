/*
 * Game activity that sets a default device handler in configureGame and a Google Play social
 * manager in prepareGame.
 */
package com.dalvetor.colormatch2048;

import com.rentalio.framework.device.DefaultDeviceHandler;
import com.rentalio.framework.game.GameActivity;
import com.rentalio.framework.social.GooglePlaySocial;

public class ColorMatch extends GameActivity {
    @Override
    public void configureGame() {
        this.deviceHandler = new DefaultDeviceHandler();
    }
    
    @Override
    public void prepareGame() {
        this.socialManager = new GooglePlaySocial(this);
    }
}
