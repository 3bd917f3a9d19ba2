/*
 * Carries a user name, an id, and a security question with its answer; each is null until set.
 */
package gavl.com.cdplprimarysales.pojo;

public class SecurityAnsDTO {
    String UserName;

    public String getId() {
        return Id;
    }

    /**
     * The field Id is capitalised, so the lowercase parameter id assigns it without this.; the
     * other setters follow the same pattern.
     */
    public void setId(String id) {
        Id = id;
    }

    String Id;
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSecurityAns() {
        return SecurityAns;
    }

    public void setSecurityAns(String securityAns) {
        SecurityAns = securityAns;
    }

    public String getSecurityQas() {
        return SecurityQas;
    }

    public void setSecurityQas(String securityQas) {
        SecurityQas = securityQas;
    }

    String SecurityAns;
    String SecurityQas;
}
