/*
 * Two thank-you display styles, a message or a popup, with integer codes 0 and 1.
 */
package com.melvezo;

public enum PJRewardThankyouMessageStyle {
    PJRewardThankyouMessageStyleMessage (0),
    PJRewardThankyouMessageStylePopup (1);
    
    private final int code;
    
    private PJRewardThankyouMessageStyle(int code) {
        this.code = code;
    }
}
