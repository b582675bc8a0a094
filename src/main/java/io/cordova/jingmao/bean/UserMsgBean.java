/*
 * User profile response: a success flag, then obj, whose modules field holds the profile. Reading
 * a value takes getObj(), then getModules(), then the getter, and both levels can be null, so each
 * needs a check. Roles and departments come as lists of small wrappers, RoleCode and DptCode, each
 * holding one String.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 当前用户信息 */
public class UserMsgBean {
    private boolean success;
    private Obj obj;

    public boolean isSuccess() {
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
        /**
         * The profile sits one level below obj, inside modules.
         */
        private Modules modules;

        public Modules getModules() {
            return modules;
        }

        public void setModules(Modules modules) {
            this.modules = modules;
        }
    }

    public static class Modules {
        /**
         * Each role is wrapped in RoleCode, so checking membership means reading getRoleCode()
         * from every element until one equals the wanted code; the list is null when never set.
         */
        private List<RoleCode> rolecodes;
        /**
         * The contact and identity fields are all Strings that stay null when never set.
         */
        private String memberPhone;
        private String memberUsername;
        private String memberNickname;
        private String memberMailbox;
        private String memberOtherDepartment;
        /**
         * A list of DptCode wrappers that carry only a department name; memberOtherDepartment is a
         * separate single String beside it.
         */
        private List<DptCode> dptCodes;
        /**
         * memberId is text, not a number, so compare it with equals.
         */
        private String memberId;
        private String memberImage;

        public List<RoleCode> getRolecodes() {
            return rolecodes;
        }

        public void setRolecodes(List<RoleCode> rolecodes) {
            this.rolecodes = rolecodes;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getMemberUsername() {
            return memberUsername;
        }

        public void setMemberUsername(String memberUsername) {
            this.memberUsername = memberUsername;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public void setMemberNickname(String memberNickname) {
            this.memberNickname = memberNickname;
        }

        public String getMemberMailbox() {
            return memberMailbox;
        }

        public void setMemberMailbox(String memberMailbox) {
            this.memberMailbox = memberMailbox;
        }

        public String getMemberOtherDepartment() {
            return memberOtherDepartment;
        }

        public void setMemberOtherDepartment(String memberOtherDepartment) {
            this.memberOtherDepartment = memberOtherDepartment;
        }

        public List<DptCode> getDptCodes() {
            return dptCodes;
        }

        public void setDptCodes(List<DptCode> dptCodes) {
            this.dptCodes = dptCodes;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberImage() {
            return memberImage;
        }

        public void setMemberImage(String memberImage) {
            this.memberImage = memberImage;
        }
    }

    /**
     * Wraps a single roleCode String.
     */
    public static class RoleCode {
        private String roleCode;

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }
    }

    /**
     * Wraps a single dptName String.
     */
    public static class DptCode {
        private String dptName;

        public String getDptName() {
            return dptName;
        }

        public void setDptName(String dptName) {
            this.dptName = dptName;
        }
    }
}
