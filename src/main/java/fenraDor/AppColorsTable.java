/*
 * Holds one record of string values, an id plus a tc value and twenty-five values c1 through c25,
 * as a plain data object with no behaviour of its own. Values go in either all at once through the
 * 27-argument constructor or one at a time through the setters after the empty constructor. They
 * come back out only through the matching getters. No method checks, converts or parses a value,
 * so whatever string or null is stored comes back unchanged, and the setters can be called in any
 * order and any number of times.
 */
package fenraDor;

/**
 * Declares no equals, hashCode or toString, so two instances holding the same values are still
 * unequal under equals and hash as different objects; compare field by field when contents matter.
 */
public class AppColorsTable {
    /**
     * A boxed Long rather than a primitive long, so it can be null, as it is after the empty
     * constructor; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private String tc;
    private String c1;
    private String c2;
    private String c3;
    private String c4;
    private String c5;
    private String c6;
    private String c7;
    private String c8;
    private String c9;
    private String c10;
    private String c11;
    private String c12;
    private String c13;
    private String c14;
    private String c15;
    private String c16;
    private String c17;
    private String c18;
    private String c19;
    private String c20;
    private String c21;
    private String c22;
    private String c23;
    private String c24;
    private String c25;

    /**
     * Assigns each argument to the field of the same name, with no checks. Every parameter after
     * id is a String, so the compiler cannot catch two arguments given in the wrong order, and
     * position alone decides the field. tc is the second argument and cN is argument N plus 2, so
     * c1 is the 3rd and c25 the 27th and last.
     */
    public AppColorsTable(Long id, String tc, String c1, String c2, String c3, String c4,
            String c5, String c6, String c7, String c8, String c9, String c10, String c11,
            String c12, String c13, String c14, String c15, String c16, String c17,
            String c18, String c19, String c20, String c21, String c22, String c23,
            String c24, String c25) {
        this.id = id;
        this.tc = tc;
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        this.c5 = c5;
        this.c6 = c6;
        this.c7 = c7;
        this.c8 = c8;
        this.c9 = c9;
        this.c10 = c10;
        this.c11 = c11;
        this.c12 = c12;
        this.c13 = c13;
        this.c14 = c14;
        this.c15 = c15;
        this.c16 = c16;
        this.c17 = c17;
        this.c18 = c18;
        this.c19 = c19;
        this.c20 = c20;
        this.c21 = c21;
        this.c22 = c22;
        this.c23 = c23;
        this.c24 = c24;
        this.c25 = c25;
    }

    /**
     * Leaves every field null, id included, until the setters fill them in.
     */
    public AppColorsTable() {
    }

    /**
     * Returns null until an id is given to the constructor or to setId.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTc() {
        return this.tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    /**
     * Each getter from here to getC25 returns the stored reference as it is, or null when nothing
     * has been set, with no default value.
     */
    public String getC1() {
        return this.c1;
    }

    /**
     * Each setter replaces the stored value outright, accepts null or an empty string, and keeps
     * no earlier value.
     */
    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return this.c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return this.c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return this.c4;
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return this.c5;
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public String getC6() {
        return this.c6;
    }

    public void setC6(String c6) {
        this.c6 = c6;
    }

    public String getC7() {
        return this.c7;
    }

    public void setC7(String c7) {
        this.c7 = c7;
    }

    public String getC8() {
        return this.c8;
    }

    public void setC8(String c8) {
        this.c8 = c8;
    }

    public String getC9() {
        return this.c9;
    }

    public void setC9(String c9) {
        this.c9 = c9;
    }

    public String getC10() {
        return this.c10;
    }

    public void setC10(String c10) {
        this.c10 = c10;
    }

    public String getC11() {
        return this.c11;
    }

    public void setC11(String c11) {
        this.c11 = c11;
    }

    public String getC12() {
        return this.c12;
    }

    public void setC12(String c12) {
        this.c12 = c12;
    }

    public String getC13() {
        return this.c13;
    }

    public void setC13(String c13) {
        this.c13 = c13;
    }

    public String getC14() {
        return this.c14;
    }

    public void setC14(String c14) {
        this.c14 = c14;
    }

    public String getC15() {
        return this.c15;
    }

    public void setC15(String c15) {
        this.c15 = c15;
    }

    public String getC16() {
        return this.c16;
    }

    public void setC16(String c16) {
        this.c16 = c16;
    }

    public String getC17() {
        return this.c17;
    }

    public void setC17(String c17) {
        this.c17 = c17;
    }

    public String getC18() {
        return this.c18;
    }

    public void setC18(String c18) {
        this.c18 = c18;
    }

    public String getC19() {
        return this.c19;
    }

    public void setC19(String c19) {
        this.c19 = c19;
    }

    public String getC20() {
        return this.c20;
    }

    public void setC20(String c20) {
        this.c20 = c20;
    }

    public String getC21() {
        return this.c21;
    }

    public void setC21(String c21) {
        this.c21 = c21;
    }

    public String getC22() {
        return this.c22;
    }

    public void setC22(String c22) {
        this.c22 = c22;
    }

    public String getC23() {
        return this.c23;
    }

    public void setC23(String c23) {
        this.c23 = c23;
    }

    public String getC24() {
        return this.c24;
    }

    public void setC24(String c24) {
        this.c24 = c24;
    }

    public String getC25() {
        return this.c25;
    }

    public void setC25(String c25) {
        this.c25 = c25;
    }


}
