/*
 * Holds a nullable Long id and five String fields, each with a plain getter and setter and no
 * checks or conversions.
 */
package fenraDor;

public class AppFontTable {
    /**
     * The id is a boxed Long so an object can exist without an id. The no-argument constructor
     * leaves it and all five strings null.
     */
    private Long id;
    private String Roboto_Bold;
    private String Roboto_Light;
    private String Roboto_Medium;
    private String Roboto_Regular;
    private String Roboto_Thin;

    /**
     * Arguments are assigned in declaration order, id first. Because the five String parameters
     * share a type, swapping two of them still compiles, so call sites must follow this order.
     */
    public AppFontTable(Long id, String Roboto_Bold, String Roboto_Light,
            String Roboto_Medium, String Roboto_Regular, String Roboto_Thin) {
        this.id = id;
        this.Roboto_Bold = Roboto_Bold;
        this.Roboto_Light = Roboto_Light;
        this.Roboto_Medium = Roboto_Medium;
        this.Roboto_Regular = Roboto_Regular;
        this.Roboto_Thin = Roboto_Thin;
    }

    public AppFontTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoboto_Bold() {
        return this.Roboto_Bold;
    }

    public void setRoboto_Bold(String Roboto_Bold) {
        this.Roboto_Bold = Roboto_Bold;
    }

    public String getRoboto_Light() {
        return this.Roboto_Light;
    }

    public void setRoboto_Light(String Roboto_Light) {
        this.Roboto_Light = Roboto_Light;
    }

    public String getRoboto_Medium() {
        return this.Roboto_Medium;
    }

    public void setRoboto_Medium(String Roboto_Medium) {
        this.Roboto_Medium = Roboto_Medium;
    }

    public String getRoboto_Regular() {
        return this.Roboto_Regular;
    }

    public void setRoboto_Regular(String Roboto_Regular) {
        this.Roboto_Regular = Roboto_Regular;
    }

    public String getRoboto_Thin() {
        return this.Roboto_Thin;
    }

    public void setRoboto_Thin(String Roboto_Thin) {
        this.Roboto_Thin = Roboto_Thin;
    }


}
