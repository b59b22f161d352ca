/*
 * Paying versus non-paying user kinds, each with a display label returned by getLabel.
 */
package com.melvezo;

public enum PJUserType {
    PJPayUser("Pay"),
    PJNonPayUser("Non-Pay");
    
    private final String label;
    
    private PJUserType(String label){
        this.label = label;
    }
    
    String getLabel(){
        return this.label;
    }
}
