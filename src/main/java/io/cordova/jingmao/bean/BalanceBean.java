/*
 * Response with a success flag and an obj that holds the balance as text. obj stays null when
 * never set, so callers check getObj() before calling getGeneraCardBalance().
 */
package io.cordova.jingmao.bean;

/** 一卡通余额 */
public class BalanceBean {
    private boolean success;
    private Obj obj;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Obj getObj() {
        return obj;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public static class Obj {
        private String generaCardBalance;

        public String getGeneraCardBalance() {
            return generaCardBalance;
        }

        public void setGeneraCardBalance(String generaCardBalance) {
            this.generaCardBalance = generaCardBalance;
        }
    }
}
