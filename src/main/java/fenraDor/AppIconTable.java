/*
 * Holds one record of string values, an id plus 144 values ic1 through ic144, as a plain data
 * object that only stores and returns them. OcrActivity gets it from getAppIconTableDao of the
 * application's DaoSession, asking for at most one row through limit(1). When that query returns
 * nothing, it builds an empty instance with the no-argument constructor instead. It then passes
 * getIc108 to Picasso as the image for its iv_menu view. Values go in through the 145-argument
 * constructor or the setters and come out unchanged through the getters, and no method relates one
 * field to another.
 */
package fenraDor;

/**
 * Declares no equals, hashCode or toString, so equality is object identity: two instances with the
 * same 145 values are unequal under equals.
 */
public class AppIconTable {
    /**
     * Boxed so it can be null; the empty constructor leaves it null, so code that unboxes getId
     * into a long must check for that first.
     */
    private Long id;
    /**
     * ic1 through ic144 are independent strings, each private and reached only through its own
     * getter and setter.
     */
    private String ic1;
    private String ic2;
    private String ic3;
    private String ic4;
    private String ic5;
    private String ic6;
    private String ic7;
    private String ic8;
    private String ic9;
    private String ic10;
    private String ic11;
    private String ic12;
    private String ic13;
    private String ic14;
    private String ic15;
    private String ic16;
    private String ic17;
    private String ic18;
    private String ic19;
    private String ic20;
    private String ic21;
    private String ic22;
    private String ic23;
    private String ic24;
    private String ic25;
    private String ic26;
    private String ic27;
    private String ic28;
    private String ic29;
    private String ic30;
    private String ic31;
    private String ic32;
    private String ic33;
    private String ic34;
    private String ic35;
    private String ic36;
    private String ic37;
    private String ic38;
    private String ic39;
    private String ic40;
    private String ic41;
    private String ic42;
    private String ic43;
    private String ic44;
    private String ic45;
    private String ic46;
    private String ic47;
    private String ic48;
    private String ic49;
    private String ic50;
    private String ic51;
    private String ic52;
    private String ic53;
    private String ic54;
    private String ic55;
    private String ic56;
    private String ic57;
    private String ic58;
    private String ic59;
    private String ic60;
    private String ic61;
    private String ic62;
    private String ic63;
    private String ic64;
    private String ic65;
    private String ic66;
    private String ic67;
    private String ic68;
    private String ic69;
    private String ic70;
    private String ic71;
    private String ic72;
    private String ic73;
    private String ic74;
    private String ic75;
    private String ic76;
    private String ic77;
    private String ic78;
    private String ic79;
    private String ic80;
    private String ic81;
    private String ic82;
    private String ic83;
    private String ic84;
    private String ic85;
    private String ic86;
    private String ic87;
    private String ic88;
    private String ic89;
    private String ic90;
    private String ic91;
    private String ic92;
    private String ic93;
    private String ic94;
    private String ic95;
    private String ic96;
    private String ic97;
    private String ic98;
    private String ic99;
    private String ic100;
    private String ic101;
    private String ic102;
    private String ic103;
    private String ic104;
    private String ic105;
    private String ic106;
    private String ic107;
    /**
     * The one numbered field that OcrActivity reads; its value is handed to Picasso as the image
     * to load.
     */
    private String ic108;
    private String ic109;
    private String ic110;
    private String ic111;
    private String ic112;
    private String ic113;
    private String ic114;
    private String ic115;
    private String ic116;
    private String ic117;
    private String ic118;
    private String ic119;
    private String ic120;
    private String ic121;
    private String ic122;
    private String ic123;
    private String ic124;
    private String ic125;
    private String ic126;
    private String ic127;
    private String ic128;
    private String ic129;
    private String ic130;
    private String ic131;
    private String ic132;
    private String ic133;
    private String ic134;
    private String ic135;
    private String ic136;
    private String ic137;
    private String ic138;
    private String ic139;
    private String ic140;
    private String ic141;
    private String ic142;
    private String ic143;
    private String ic144;

    /**
     * Copies each argument into the field of the same name, with no checks or conversion.
     * Arguments are matched by position only: id comes first and icN is argument N plus 1, so ic1
     * is the 2nd, ic108 the 109th and ic144 the 145th and last. All 144 arguments after id are
     * Strings, so two swapped arguments still compile and silently land in each other's fields.
     */
    public AppIconTable(Long id, String ic1, String ic2, String ic3, String ic4,
            String ic5, String ic6, String ic7, String ic8, String ic9, String ic10,
            String ic11, String ic12, String ic13, String ic14, String ic15, String ic16,
            String ic17, String ic18, String ic19, String ic20, String ic21, String ic22,
            String ic23, String ic24, String ic25, String ic26, String ic27, String ic28,
            String ic29, String ic30, String ic31, String ic32, String ic33, String ic34,
            String ic35, String ic36, String ic37, String ic38, String ic39, String ic40,
            String ic41, String ic42, String ic43, String ic44, String ic45, String ic46,
            String ic47, String ic48, String ic49, String ic50, String ic51, String ic52,
            String ic53, String ic54, String ic55, String ic56, String ic57, String ic58,
            String ic59, String ic60, String ic61, String ic62, String ic63, String ic64,
            String ic65, String ic66, String ic67, String ic68, String ic69, String ic70,
            String ic71, String ic72, String ic73, String ic74, String ic75, String ic76,
            String ic77, String ic78, String ic79, String ic80, String ic81, String ic82,
            String ic83, String ic84, String ic85, String ic86, String ic87, String ic88,
            String ic89, String ic90, String ic91, String ic92, String ic93, String ic94,
            String ic95, String ic96, String ic97, String ic98, String ic99, String ic100,
            String ic101, String ic102, String ic103, String ic104, String ic105,
            String ic106, String ic107, String ic108, String ic109, String ic110,
            String ic111, String ic112, String ic113, String ic114, String ic115,
            String ic116, String ic117, String ic118, String ic119, String ic120,
            String ic121, String ic122, String ic123, String ic124, String ic125,
            String ic126, String ic127, String ic128, String ic129, String ic130,
            String ic131, String ic132, String ic133, String ic134, String ic135,
            String ic136, String ic137, String ic138, String ic139, String ic140,
            String ic141, String ic142, String ic143, String ic144) {
        // id takes the first argument, and the numbered fields follow in ascending order, one
        // assignment each, keeping the body in step with the parameter list.
        this.id = id;
        this.ic1 = ic1;
        this.ic2 = ic2;
        this.ic3 = ic3;
        this.ic4 = ic4;
        this.ic5 = ic5;
        this.ic6 = ic6;
        this.ic7 = ic7;
        this.ic8 = ic8;
        this.ic9 = ic9;
        this.ic10 = ic10;
        this.ic11 = ic11;
        this.ic12 = ic12;
        this.ic13 = ic13;
        this.ic14 = ic14;
        this.ic15 = ic15;
        this.ic16 = ic16;
        this.ic17 = ic17;
        this.ic18 = ic18;
        this.ic19 = ic19;
        this.ic20 = ic20;
        this.ic21 = ic21;
        this.ic22 = ic22;
        this.ic23 = ic23;
        this.ic24 = ic24;
        this.ic25 = ic25;
        this.ic26 = ic26;
        this.ic27 = ic27;
        this.ic28 = ic28;
        this.ic29 = ic29;
        this.ic30 = ic30;
        this.ic31 = ic31;
        this.ic32 = ic32;
        this.ic33 = ic33;
        this.ic34 = ic34;
        this.ic35 = ic35;
        this.ic36 = ic36;
        this.ic37 = ic37;
        this.ic38 = ic38;
        this.ic39 = ic39;
        this.ic40 = ic40;
        this.ic41 = ic41;
        this.ic42 = ic42;
        this.ic43 = ic43;
        this.ic44 = ic44;
        this.ic45 = ic45;
        this.ic46 = ic46;
        this.ic47 = ic47;
        this.ic48 = ic48;
        this.ic49 = ic49;
        this.ic50 = ic50;
        this.ic51 = ic51;
        this.ic52 = ic52;
        this.ic53 = ic53;
        this.ic54 = ic54;
        this.ic55 = ic55;
        this.ic56 = ic56;
        this.ic57 = ic57;
        this.ic58 = ic58;
        this.ic59 = ic59;
        this.ic60 = ic60;
        this.ic61 = ic61;
        this.ic62 = ic62;
        this.ic63 = ic63;
        this.ic64 = ic64;
        this.ic65 = ic65;
        this.ic66 = ic66;
        this.ic67 = ic67;
        this.ic68 = ic68;
        this.ic69 = ic69;
        this.ic70 = ic70;
        this.ic71 = ic71;
        this.ic72 = ic72;
        this.ic73 = ic73;
        this.ic74 = ic74;
        this.ic75 = ic75;
        this.ic76 = ic76;
        this.ic77 = ic77;
        this.ic78 = ic78;
        this.ic79 = ic79;
        this.ic80 = ic80;
        this.ic81 = ic81;
        this.ic82 = ic82;
        this.ic83 = ic83;
        this.ic84 = ic84;
        this.ic85 = ic85;
        this.ic86 = ic86;
        this.ic87 = ic87;
        this.ic88 = ic88;
        this.ic89 = ic89;
        this.ic90 = ic90;
        this.ic91 = ic91;
        this.ic92 = ic92;
        this.ic93 = ic93;
        this.ic94 = ic94;
        this.ic95 = ic95;
        this.ic96 = ic96;
        this.ic97 = ic97;
        this.ic98 = ic98;
        this.ic99 = ic99;
        this.ic100 = ic100;
        this.ic101 = ic101;
        this.ic102 = ic102;
        this.ic103 = ic103;
        this.ic104 = ic104;
        this.ic105 = ic105;
        this.ic106 = ic106;
        this.ic107 = ic107;
        // ic108, the 109th argument, is the value OcrActivity later loads as an image, so a
        // misplaced argument here changes what that view shows.
        this.ic108 = ic108;
        this.ic109 = ic109;
        this.ic110 = ic110;
        this.ic111 = ic111;
        this.ic112 = ic112;
        this.ic113 = ic113;
        this.ic114 = ic114;
        this.ic115 = ic115;
        this.ic116 = ic116;
        this.ic117 = ic117;
        this.ic118 = ic118;
        this.ic119 = ic119;
        this.ic120 = ic120;
        this.ic121 = ic121;
        this.ic122 = ic122;
        this.ic123 = ic123;
        this.ic124 = ic124;
        this.ic125 = ic125;
        this.ic126 = ic126;
        this.ic127 = ic127;
        this.ic128 = ic128;
        this.ic129 = ic129;
        this.ic130 = ic130;
        this.ic131 = ic131;
        this.ic132 = ic132;
        this.ic133 = ic133;
        this.ic134 = ic134;
        this.ic135 = ic135;
        this.ic136 = ic136;
        this.ic137 = ic137;
        this.ic138 = ic138;
        this.ic139 = ic139;
        this.ic140 = ic140;
        this.ic141 = ic141;
        this.ic142 = ic142;
        this.ic143 = ic143;
        // ic144 is the 145th and final argument. Adding another numbered field as a parameter
        // would make a 146-argument constructor and break every existing call to this one.
        this.ic144 = ic144;
    }

    /**
     * Leaves id and all 144 strings null. OcrActivity uses it when its query finds no row, so
     * getIc108 then returns null and Picasso receives that null with the user_icon placeholder
     * set.
     */
    public AppIconTable() {
    }

    /**
     * Returns null on an instance built empty until setId is called.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Accepts null as well as any value; no other field changes with it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Each numbered getter returns the stored reference as it is, or null when the field was never
     * set, with no fallback string.
     */
    public String getIc1() {
        return this.ic1;
    }

    /**
     * Each numbered setter overwrites the previous value without keeping it and accepts null or an
     * empty string. The setters are independent of each other, so the order of calls does not
     * matter.
     */
    public void setIc1(String ic1) {
        this.ic1 = ic1;
    }

    public String getIc2() {
        return this.ic2;
    }

    public void setIc2(String ic2) {
        this.ic2 = ic2;
    }

    public String getIc3() {
        return this.ic3;
    }

    public void setIc3(String ic3) {
        this.ic3 = ic3;
    }

    public String getIc4() {
        return this.ic4;
    }

    public void setIc4(String ic4) {
        this.ic4 = ic4;
    }

    public String getIc5() {
        return this.ic5;
    }

    public void setIc5(String ic5) {
        this.ic5 = ic5;
    }

    public String getIc6() {
        return this.ic6;
    }

    public void setIc6(String ic6) {
        this.ic6 = ic6;
    }

    public String getIc7() {
        return this.ic7;
    }

    public void setIc7(String ic7) {
        this.ic7 = ic7;
    }

    public String getIc8() {
        return this.ic8;
    }

    public void setIc8(String ic8) {
        this.ic8 = ic8;
    }

    public String getIc9() {
        return this.ic9;
    }

    public void setIc9(String ic9) {
        this.ic9 = ic9;
    }

    public String getIc10() {
        return this.ic10;
    }

    public void setIc10(String ic10) {
        this.ic10 = ic10;
    }

    public String getIc11() {
        return this.ic11;
    }

    public void setIc11(String ic11) {
        this.ic11 = ic11;
    }

    public String getIc12() {
        return this.ic12;
    }

    public void setIc12(String ic12) {
        this.ic12 = ic12;
    }

    public String getIc13() {
        return this.ic13;
    }

    public void setIc13(String ic13) {
        this.ic13 = ic13;
    }

    public String getIc14() {
        return this.ic14;
    }

    public void setIc14(String ic14) {
        this.ic14 = ic14;
    }

    public String getIc15() {
        return this.ic15;
    }

    public void setIc15(String ic15) {
        this.ic15 = ic15;
    }

    public String getIc16() {
        return this.ic16;
    }

    public void setIc16(String ic16) {
        this.ic16 = ic16;
    }

    public String getIc17() {
        return this.ic17;
    }

    public void setIc17(String ic17) {
        this.ic17 = ic17;
    }

    public String getIc18() {
        return this.ic18;
    }

    public void setIc18(String ic18) {
        this.ic18 = ic18;
    }

    public String getIc19() {
        return this.ic19;
    }

    public void setIc19(String ic19) {
        this.ic19 = ic19;
    }

    public String getIc20() {
        return this.ic20;
    }

    public void setIc20(String ic20) {
        this.ic20 = ic20;
    }

    public String getIc21() {
        return this.ic21;
    }

    public void setIc21(String ic21) {
        this.ic21 = ic21;
    }

    public String getIc22() {
        return this.ic22;
    }

    public void setIc22(String ic22) {
        this.ic22 = ic22;
    }

    public String getIc23() {
        return this.ic23;
    }

    public void setIc23(String ic23) {
        this.ic23 = ic23;
    }

    public String getIc24() {
        return this.ic24;
    }

    public void setIc24(String ic24) {
        this.ic24 = ic24;
    }

    public String getIc25() {
        return this.ic25;
    }

    public void setIc25(String ic25) {
        this.ic25 = ic25;
    }

    public String getIc26() {
        return this.ic26;
    }

    public void setIc26(String ic26) {
        this.ic26 = ic26;
    }

    public String getIc27() {
        return this.ic27;
    }

    public void setIc27(String ic27) {
        this.ic27 = ic27;
    }

    public String getIc28() {
        return this.ic28;
    }

    public void setIc28(String ic28) {
        this.ic28 = ic28;
    }

    public String getIc29() {
        return this.ic29;
    }

    public void setIc29(String ic29) {
        this.ic29 = ic29;
    }

    /**
     * ic30 pairs with the 31st constructor argument, one more than its number because id comes
     * first.
     */
    public String getIc30() {
        return this.ic30;
    }

    public void setIc30(String ic30) {
        this.ic30 = ic30;
    }

    public String getIc31() {
        return this.ic31;
    }

    public void setIc31(String ic31) {
        this.ic31 = ic31;
    }

    public String getIc32() {
        return this.ic32;
    }

    public void setIc32(String ic32) {
        this.ic32 = ic32;
    }

    public String getIc33() {
        return this.ic33;
    }

    public void setIc33(String ic33) {
        this.ic33 = ic33;
    }

    public String getIc34() {
        return this.ic34;
    }

    public void setIc34(String ic34) {
        this.ic34 = ic34;
    }

    public String getIc35() {
        return this.ic35;
    }

    public void setIc35(String ic35) {
        this.ic35 = ic35;
    }

    public String getIc36() {
        return this.ic36;
    }

    public void setIc36(String ic36) {
        this.ic36 = ic36;
    }

    public String getIc37() {
        return this.ic37;
    }

    public void setIc37(String ic37) {
        this.ic37 = ic37;
    }

    public String getIc38() {
        return this.ic38;
    }

    public void setIc38(String ic38) {
        this.ic38 = ic38;
    }

    public String getIc39() {
        return this.ic39;
    }

    public void setIc39(String ic39) {
        this.ic39 = ic39;
    }

    public String getIc40() {
        return this.ic40;
    }

    public void setIc40(String ic40) {
        this.ic40 = ic40;
    }

    public String getIc41() {
        return this.ic41;
    }

    public void setIc41(String ic41) {
        this.ic41 = ic41;
    }

    public String getIc42() {
        return this.ic42;
    }

    public void setIc42(String ic42) {
        this.ic42 = ic42;
    }

    public String getIc43() {
        return this.ic43;
    }

    public void setIc43(String ic43) {
        this.ic43 = ic43;
    }

    public String getIc44() {
        return this.ic44;
    }

    public void setIc44(String ic44) {
        this.ic44 = ic44;
    }

    public String getIc45() {
        return this.ic45;
    }

    public void setIc45(String ic45) {
        this.ic45 = ic45;
    }

    public String getIc46() {
        return this.ic46;
    }

    public void setIc46(String ic46) {
        this.ic46 = ic46;
    }

    public String getIc47() {
        return this.ic47;
    }

    public void setIc47(String ic47) {
        this.ic47 = ic47;
    }

    public String getIc48() {
        return this.ic48;
    }

    public void setIc48(String ic48) {
        this.ic48 = ic48;
    }

    public String getIc49() {
        return this.ic49;
    }

    public void setIc49(String ic49) {
        this.ic49 = ic49;
    }

    public String getIc50() {
        return this.ic50;
    }

    public void setIc50(String ic50) {
        this.ic50 = ic50;
    }

    public String getIc51() {
        return this.ic51;
    }

    public void setIc51(String ic51) {
        this.ic51 = ic51;
    }

    public String getIc52() {
        return this.ic52;
    }

    public void setIc52(String ic52) {
        this.ic52 = ic52;
    }

    public String getIc53() {
        return this.ic53;
    }

    public void setIc53(String ic53) {
        this.ic53 = ic53;
    }

    public String getIc54() {
        return this.ic54;
    }

    public void setIc54(String ic54) {
        this.ic54 = ic54;
    }

    public String getIc55() {
        return this.ic55;
    }

    public void setIc55(String ic55) {
        this.ic55 = ic55;
    }

    public String getIc56() {
        return this.ic56;
    }

    public void setIc56(String ic56) {
        this.ic56 = ic56;
    }

    public String getIc57() {
        return this.ic57;
    }

    public void setIc57(String ic57) {
        this.ic57 = ic57;
    }

    public String getIc58() {
        return this.ic58;
    }

    public void setIc58(String ic58) {
        this.ic58 = ic58;
    }

    public String getIc59() {
        return this.ic59;
    }

    public void setIc59(String ic59) {
        this.ic59 = ic59;
    }

    public String getIc60() {
        return this.ic60;
    }

    public void setIc60(String ic60) {
        this.ic60 = ic60;
    }

    public String getIc61() {
        return this.ic61;
    }

    public void setIc61(String ic61) {
        this.ic61 = ic61;
    }

    public String getIc62() {
        return this.ic62;
    }

    public void setIc62(String ic62) {
        this.ic62 = ic62;
    }

    public String getIc63() {
        return this.ic63;
    }

    public void setIc63(String ic63) {
        this.ic63 = ic63;
    }

    public String getIc64() {
        return this.ic64;
    }

    public void setIc64(String ic64) {
        this.ic64 = ic64;
    }

    public String getIc65() {
        return this.ic65;
    }

    public void setIc65(String ic65) {
        this.ic65 = ic65;
    }

    public String getIc66() {
        return this.ic66;
    }

    public void setIc66(String ic66) {
        this.ic66 = ic66;
    }

    public String getIc67() {
        return this.ic67;
    }

    public void setIc67(String ic67) {
        this.ic67 = ic67;
    }

    public String getIc68() {
        return this.ic68;
    }

    public void setIc68(String ic68) {
        this.ic68 = ic68;
    }

    public String getIc69() {
        return this.ic69;
    }

    public void setIc69(String ic69) {
        this.ic69 = ic69;
    }

    public String getIc70() {
        return this.ic70;
    }

    public void setIc70(String ic70) {
        this.ic70 = ic70;
    }

    public String getIc71() {
        return this.ic71;
    }

    public void setIc71(String ic71) {
        this.ic71 = ic71;
    }

    public String getIc72() {
        return this.ic72;
    }

    public void setIc72(String ic72) {
        this.ic72 = ic72;
    }

    public String getIc73() {
        return this.ic73;
    }

    public void setIc73(String ic73) {
        this.ic73 = ic73;
    }

    public String getIc74() {
        return this.ic74;
    }

    public void setIc74(String ic74) {
        this.ic74 = ic74;
    }

    public String getIc75() {
        return this.ic75;
    }

    public void setIc75(String ic75) {
        this.ic75 = ic75;
    }

    public String getIc76() {
        return this.ic76;
    }

    public void setIc76(String ic76) {
        this.ic76 = ic76;
    }

    public String getIc77() {
        return this.ic77;
    }

    public void setIc77(String ic77) {
        this.ic77 = ic77;
    }

    public String getIc78() {
        return this.ic78;
    }

    public void setIc78(String ic78) {
        this.ic78 = ic78;
    }

    public String getIc79() {
        return this.ic79;
    }

    public void setIc79(String ic79) {
        this.ic79 = ic79;
    }

    public String getIc80() {
        return this.ic80;
    }

    public void setIc80(String ic80) {
        this.ic80 = ic80;
    }

    public String getIc81() {
        return this.ic81;
    }

    public void setIc81(String ic81) {
        this.ic81 = ic81;
    }

    public String getIc82() {
        return this.ic82;
    }

    public void setIc82(String ic82) {
        this.ic82 = ic82;
    }

    public String getIc83() {
        return this.ic83;
    }

    public void setIc83(String ic83) {
        this.ic83 = ic83;
    }

    public String getIc84() {
        return this.ic84;
    }

    public void setIc84(String ic84) {
        this.ic84 = ic84;
    }

    public String getIc85() {
        return this.ic85;
    }

    public void setIc85(String ic85) {
        this.ic85 = ic85;
    }

    public String getIc86() {
        return this.ic86;
    }

    public void setIc86(String ic86) {
        this.ic86 = ic86;
    }

    public String getIc87() {
        return this.ic87;
    }

    public void setIc87(String ic87) {
        this.ic87 = ic87;
    }

    public String getIc88() {
        return this.ic88;
    }

    public void setIc88(String ic88) {
        this.ic88 = ic88;
    }

    public String getIc89() {
        return this.ic89;
    }

    public void setIc89(String ic89) {
        this.ic89 = ic89;
    }

    public String getIc90() {
        return this.ic90;
    }

    public void setIc90(String ic90) {
        this.ic90 = ic90;
    }

    public String getIc91() {
        return this.ic91;
    }

    public void setIc91(String ic91) {
        this.ic91 = ic91;
    }

    public String getIc92() {
        return this.ic92;
    }

    public void setIc92(String ic92) {
        this.ic92 = ic92;
    }

    public String getIc93() {
        return this.ic93;
    }

    public void setIc93(String ic93) {
        this.ic93 = ic93;
    }

    public String getIc94() {
        return this.ic94;
    }

    public void setIc94(String ic94) {
        this.ic94 = ic94;
    }

    public String getIc95() {
        return this.ic95;
    }

    public void setIc95(String ic95) {
        this.ic95 = ic95;
    }

    public String getIc96() {
        return this.ic96;
    }

    public void setIc96(String ic96) {
        this.ic96 = ic96;
    }

    public String getIc97() {
        return this.ic97;
    }

    public void setIc97(String ic97) {
        this.ic97 = ic97;
    }

    public String getIc98() {
        return this.ic98;
    }

    public void setIc98(String ic98) {
        this.ic98 = ic98;
    }

    public String getIc99() {
        return this.ic99;
    }

    public void setIc99(String ic99) {
        this.ic99 = ic99;
    }

    /**
     * ic100 is the 101st constructor argument; the names reach three digits from here on, but the
     * position rule, number plus one, still holds.
     */
    public String getIc100() {
        return this.ic100;
    }

    public void setIc100(String ic100) {
        this.ic100 = ic100;
    }

    public String getIc101() {
        return this.ic101;
    }

    public void setIc101(String ic101) {
        this.ic101 = ic101;
    }

    public String getIc102() {
        return this.ic102;
    }

    public void setIc102(String ic102) {
        this.ic102 = ic102;
    }

    public String getIc103() {
        return this.ic103;
    }

    public void setIc103(String ic103) {
        this.ic103 = ic103;
    }

    public String getIc104() {
        return this.ic104;
    }

    public void setIc104(String ic104) {
        this.ic104 = ic104;
    }

    public String getIc105() {
        return this.ic105;
    }

    public void setIc105(String ic105) {
        this.ic105 = ic105;
    }

    public String getIc106() {
        return this.ic106;
    }

    public void setIc106(String ic106) {
        this.ic106 = ic106;
    }

    public String getIc107() {
        return this.ic107;
    }

    public void setIc107(String ic107) {
        this.ic107 = ic107;
    }

    /**
     * Read by OcrActivity, which loads the returned string with Picasso into its iv_menu view; on
     * an instance built with the empty constructor it returns null.
     */
    public String getIc108() {
        return this.ic108;
    }

    /**
     * Changing this value does not touch a view already loaded from it, because OcrActivity reads
     * it only once, in setIcon called from onCreate.
     */
    public void setIc108(String ic108) {
        this.ic108 = ic108;
    }

    public String getIc109() {
        return this.ic109;
    }

    public void setIc109(String ic109) {
        this.ic109 = ic109;
    }

    public String getIc110() {
        return this.ic110;
    }

    public void setIc110(String ic110) {
        this.ic110 = ic110;
    }

    public String getIc111() {
        return this.ic111;
    }

    public void setIc111(String ic111) {
        this.ic111 = ic111;
    }

    public String getIc112() {
        return this.ic112;
    }

    public void setIc112(String ic112) {
        this.ic112 = ic112;
    }

    public String getIc113() {
        return this.ic113;
    }

    public void setIc113(String ic113) {
        this.ic113 = ic113;
    }

    public String getIc114() {
        return this.ic114;
    }

    public void setIc114(String ic114) {
        this.ic114 = ic114;
    }

    public String getIc115() {
        return this.ic115;
    }

    public void setIc115(String ic115) {
        this.ic115 = ic115;
    }

    public String getIc116() {
        return this.ic116;
    }

    public void setIc116(String ic116) {
        this.ic116 = ic116;
    }

    public String getIc117() {
        return this.ic117;
    }

    public void setIc117(String ic117) {
        this.ic117 = ic117;
    }

    public String getIc118() {
        return this.ic118;
    }

    public void setIc118(String ic118) {
        this.ic118 = ic118;
    }

    public String getIc119() {
        return this.ic119;
    }

    public void setIc119(String ic119) {
        this.ic119 = ic119;
    }

    public String getIc120() {
        return this.ic120;
    }

    public void setIc120(String ic120) {
        this.ic120 = ic120;
    }

    public String getIc121() {
        return this.ic121;
    }

    public void setIc121(String ic121) {
        this.ic121 = ic121;
    }

    public String getIc122() {
        return this.ic122;
    }

    public void setIc122(String ic122) {
        this.ic122 = ic122;
    }

    public String getIc123() {
        return this.ic123;
    }

    public void setIc123(String ic123) {
        this.ic123 = ic123;
    }

    public String getIc124() {
        return this.ic124;
    }

    public void setIc124(String ic124) {
        this.ic124 = ic124;
    }

    public String getIc125() {
        return this.ic125;
    }

    public void setIc125(String ic125) {
        this.ic125 = ic125;
    }

    public String getIc126() {
        return this.ic126;
    }

    public void setIc126(String ic126) {
        this.ic126 = ic126;
    }

    public String getIc127() {
        return this.ic127;
    }

    public void setIc127(String ic127) {
        this.ic127 = ic127;
    }

    public String getIc128() {
        return this.ic128;
    }

    public void setIc128(String ic128) {
        this.ic128 = ic128;
    }

    public String getIc129() {
        return this.ic129;
    }

    public void setIc129(String ic129) {
        this.ic129 = ic129;
    }

    public String getIc130() {
        return this.ic130;
    }

    public void setIc130(String ic130) {
        this.ic130 = ic130;
    }

    public String getIc131() {
        return this.ic131;
    }

    public void setIc131(String ic131) {
        this.ic131 = ic131;
    }

    public String getIc132() {
        return this.ic132;
    }

    public void setIc132(String ic132) {
        this.ic132 = ic132;
    }

    public String getIc133() {
        return this.ic133;
    }

    public void setIc133(String ic133) {
        this.ic133 = ic133;
    }

    public String getIc134() {
        return this.ic134;
    }

    public void setIc134(String ic134) {
        this.ic134 = ic134;
    }

    public String getIc135() {
        return this.ic135;
    }

    public void setIc135(String ic135) {
        this.ic135 = ic135;
    }

    public String getIc136() {
        return this.ic136;
    }

    public void setIc136(String ic136) {
        this.ic136 = ic136;
    }

    public String getIc137() {
        return this.ic137;
    }

    public void setIc137(String ic137) {
        this.ic137 = ic137;
    }

    public String getIc138() {
        return this.ic138;
    }

    public void setIc138(String ic138) {
        this.ic138 = ic138;
    }

    public String getIc139() {
        return this.ic139;
    }

    public void setIc139(String ic139) {
        this.ic139 = ic139;
    }

    public String getIc140() {
        return this.ic140;
    }

    public void setIc140(String ic140) {
        this.ic140 = ic140;
    }

    public String getIc141() {
        return this.ic141;
    }

    public void setIc141(String ic141) {
        this.ic141 = ic141;
    }

    public String getIc142() {
        return this.ic142;
    }

    public void setIc142(String ic142) {
        this.ic142 = ic142;
    }

    public String getIc143() {
        return this.ic143;
    }

    public void setIc143(String ic143) {
        this.ic143 = ic143;
    }

    /**
     * Last of the numbered getters; ic144 pairs with the 145th and final constructor argument.
     */
    public String getIc144() {
        return this.ic144;
    }

    /**
     * Like every other setter here, it writes only its own field and leaves the other 144 values
     * as they were.
     */
    public void setIc144(String ic144) {
        this.ic144 = ic144;
    }


}
