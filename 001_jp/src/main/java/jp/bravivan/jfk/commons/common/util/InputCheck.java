/*
 * Declares boolean checks that implementations provide for a login ID, a password, a whole mail
 * address and the values given to mailAddessNoseCheck and mailAddessTailCheck.
 */
package jp.bravivan.jfk.commons.common.util;

public interface InputCheck {
    
    public abstract boolean loginIdCheck(String loginId);

    public abstract boolean passwordCheck(String password);
    
    public abstract boolean mailAddessNoseCheck(String mailAddressNose);
    
    public abstract boolean mailAddessTailCheck(String mailAddressTail);
    
    public abstract boolean mailAddessCheck(String mailAddress);
}
