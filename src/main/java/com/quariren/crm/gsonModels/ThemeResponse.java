/*
 * Read-only reply model nesting one Theme, which groups four value objects: a Colors set of 26
 * strings, an Icons set of 144, a Fonts set of 5 and a Locations pair. No class here sets a field,
 * so every value comes from reflection-based deserialization and any key the reply lacks leaves
 * its field null. Each getter returns its field directly, with no default, fallback or format
 * check, so callers must handle null and malformed values themselves.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /getAppTheme: colours, icon paths, font names and the zip locations.
 */
public class ThemeResponse extends BaseModel {
    /**
     * Null until deserialization fills it; every getter below sits behind this one, so getTheme()
     * must be checked before going deeper.
     */
    private Theme theme;

    public Theme getTheme() {
        return theme;
    }

    /**
     * Groups the four sets; any of them may be null on its own, independent of the others.
     */
    public static class Theme {
        private Colors colors;
        private Icons icons;
        private Fonts fonts;
        /**
         * Locations is distinct from the Fonts object above even though it also has a fonts field,
         * which there is a single String.
         */
        private Locations locations;

        /**
         * Returns the same Colors instance each call, not a copy.
         */
        public Colors getColors() {
            return colors;
        }

        public Icons getIcons() {
            return icons;
        }

        /**
         * Returns the Fonts object, distinct from the fonts String inside Locations.
         */
        public Fonts getFonts() {
            return fonts;
        }

        /**
         * Returns the Locations object as stored; null if never filled.
         */
        public Locations getLocations() {
            return locations;
        }
    }

    /**
     * Fields numbered 1 to 25 plus tc; the numbers carry no order the code uses, and each getter
     * returns exactly its own field.
     */
    public static class Colors {
        /**
         * Numeric suffixes are not zero-padded, so code that builds a getter name from a number
         * uses plain decimals, 7 giving getC7 and 17 giving getC17.
         */
        private String c1;
        private String c2;
        private String c3;
        private String c4;
        private String c5;
        private String c6;
        private String c7;
        private String c8;
        private String c9;
        /**
         * Sorted as text, c10 falls between c1 and c2, so any name-ordered listing of these fields
         * will not follow numeric order.
         */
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
         * tc has no number and sits outside the c1 to c25 run, so loops over that range skip it.
         */
        private String tc;

        /**
         * Plain accessors with no fallback: an absent value returns null, which callers must check
         * before use.
         */
        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public String getC3() {
            return c3;
        }

        public String getC4() {
            return c4;
        }

        /**
         * Each of these getters is independent; reading one never triggers reading or checking
         * another.
         */
        public String getC5() {
            return c5;
        }

        public String getC6() {
            return c6;
        }

        public String getC7() {
            return c7;
        }

        public String getC8() {
            return c8;
        }

        public String getC9() {
            return c9;
        }

        /**
         * getC10 through getC25 repeat the same pattern; adding a new number means adding both the
         * field and a matching getter.
         */
        public String getC10() {
            return c10;
        }

        public String getC11() {
            return c11;
        }

        public String getC12() {
            return c12;
        }

        public String getC13() {
            return c13;
        }

        public String getC14() {
            return c14;
        }

        public String getC15() {
            return c15;
        }

        public String getC16() {
            return c16;
        }

        public String getC17() {
            return c17;
        }

        public String getC18() {
            return c18;
        }

        public String getC19() {
            return c19;
        }

        /**
         * getC20 returns c20 only; there is no range check or lookup by number behind it.
         */
        public String getC20() {
            return c20;
        }

        public String getC21() {
            return c21;
        }

        public String getC22() {
            return c22;
        }

        public String getC23() {
            return c23;
        }

        public String getC24() {
            return c24;
        }

        public String getC25() {
            return c25;
        }

        /**
         * Returns the unnumbered field; it is never defaulted from any numbered one.
         */
        public String getTc() {
            return tc;
        }
    }

    /**
     * Five fields whose names begin with an upper-case F, unlike the lower-case fields elsewhere;
     * under name-matched mapping the JSON keys must be F1 to F5 in that case.
     */
    public static class Fonts {
        /**
         * Lower-casing these fields would change the keys they are matched against, while the
         * getter names getF1 to getF5 would stay the same.
         */
        private String F1;
        private String F2;
        private String F3;
        private String F4;
        private String F5;

        /**
         * Returns the field as stored, null if never filled.
         */
        public String getF1() {
            return F1;
        }

        public String getF2() {
            return F2;
        }

        /**
         * getF3 reads F3 directly; no lower-case alias field exists.
         */
        public String getF3() {
            return F3;
        }

        public String getF4() {
            return F4;
        }

        /**
         * Last getter of this set; a sixth would need a new field and getter.
         */
        public String getF5() {
            return F5;
        }
    }

    /**
     * The largest set: 144 numbered fields, ic1 to ic144, each with one getter of the same number
     * and no shared accessor by index.
     */
    public static class Icons {
        /**
         * No array or map backs these fields, so reaching one by number needs its own getter or
         * reflection on the name ic plus the number, such as ic58.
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
        /**
         * From ic10 onward, as in the c run, names are not zero-padded, so a text sort puts ic100
         * to ic109 before ic11.
         */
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
        /**
         * Every field from here to ic144 follows the same pattern; none has a default or a
         * relation to another field.
         */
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
        /**
         * No annotation renames any field, so any name-matched mapping uses the names exactly as
         * written.
         */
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
        /**
         * Three-digit numbers start here; a name built from a number must not be padded, so 5
         * gives ic5, not ic005.
         */
        private String ic100;
        private String ic101;
        private String ic102;
        private String ic103;
        private String ic104;
        private String ic105;
        private String ic106;
        private String ic107;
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
        /**
         * All fields are private and unset by any code here, so they hold null until
         * deserialization writes them.
         */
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
        /**
         * ic144 is the last field; a number above 144 has no field or getter, so reflective lookup
         * of such a name finds no member.
         */
        private String ic144;

        /**
         * Each getter returns its field unchanged, with no caching, copying or fallback to another
         * number.
         */
        public String getIc1() {
            return ic1;
        }

        public String getIc2() {
            return ic2;
        }

        public String getIc3() {
            return ic3;
        }

        public String getIc4() {
            return ic4;
        }

        public String getIc5() {
            return ic5;
        }

        public String getIc6() {
            return ic6;
        }

        public String getIc7() {
            return ic7;
        }

        public String getIc8() {
            return ic8;
        }

        public String getIc9() {
            return ic9;
        }

        /**
         * Getter numbers match field numbers one to one, so getIc10 reads ic10 and never ic1.
         */
        public String getIc10() {
            return ic10;
        }

        public String getIc11() {
            return ic11;
        }

        public String getIc12() {
            return ic12;
        }

        public String getIc13() {
            return ic13;
        }

        public String getIc14() {
            return ic14;
        }

        public String getIc15() {
            return ic15;
        }

        public String getIc16() {
            return ic16;
        }

        public String getIc17() {
            return ic17;
        }

        public String getIc18() {
            return ic18;
        }

        public String getIc19() {
            return ic19;
        }

        public String getIc20() {
            return ic20;
        }

        public String getIc21() {
            return ic21;
        }

        public String getIc22() {
            return ic22;
        }

        public String getIc23() {
            return ic23;
        }

        public String getIc24() {
            return ic24;
        }

        /**
         * No getter here checks for null; a missing ic25, for example, comes back as null rather
         * than an empty string.
         */
        public String getIc25() {
            return ic25;
        }

        public String getIc26() {
            return ic26;
        }

        public String getIc27() {
            return ic27;
        }

        public String getIc28() {
            return ic28;
        }

        public String getIc29() {
            return ic29;
        }

        public String getIc30() {
            return ic30;
        }

        public String getIc31() {
            return ic31;
        }

        public String getIc32() {
            return ic32;
        }

        public String getIc33() {
            return ic33;
        }

        public String getIc34() {
            return ic34;
        }

        public String getIc35() {
            return ic35;
        }

        public String getIc36() {
            return ic36;
        }

        public String getIc37() {
            return ic37;
        }

        public String getIc38() {
            return ic38;
        }

        public String getIc39() {
            return ic39;
        }

        public String getIc40() {
            return ic40;
        }

        public String getIc41() {
            return ic41;
        }

        public String getIc42() {
            return ic42;
        }

        public String getIc43() {
            return ic43;
        }

        public String getIc44() {
            return ic44;
        }

        public String getIc45() {
            return ic45;
        }

        public String getIc46() {
            return ic46;
        }

        public String getIc47() {
            return ic47;
        }

        public String getIc48() {
            return ic48;
        }

        public String getIc49() {
            return ic49;
        }

        /**
         * From getIc50 on the pattern holds unchanged; a gap in the reply shows up only as a null
         * from the matching getter.
         */
        public String getIc50() {
            return ic50;
        }

        public String getIc51() {
            return ic51;
        }

        public String getIc52() {
            return ic52;
        }

        public String getIc53() {
            return ic53;
        }

        public String getIc54() {
            return ic54;
        }

        public String getIc55() {
            return ic55;
        }

        public String getIc56() {
            return ic56;
        }

        public String getIc57() {
            return ic57;
        }

        public String getIc58() {
            return ic58;
        }

        public String getIc59() {
            return ic59;
        }

        public String getIc60() {
            return ic60;
        }

        public String getIc61() {
            return ic61;
        }

        public String getIc62() {
            return ic62;
        }

        public String getIc63() {
            return ic63;
        }

        public String getIc64() {
            return ic64;
        }

        public String getIc65() {
            return ic65;
        }

        public String getIc66() {
            return ic66;
        }

        public String getIc67() {
            return ic67;
        }

        public String getIc68() {
            return ic68;
        }

        public String getIc69() {
            return ic69;
        }

        public String getIc70() {
            return ic70;
        }

        public String getIc71() {
            return ic71;
        }

        public String getIc72() {
            return ic72;
        }

        public String getIc73() {
            return ic73;
        }

        public String getIc74() {
            return ic74;
        }

        /**
         * getIc75 and its neighbours return String only; any parsing of the text is left to
         * callers.
         */
        public String getIc75() {
            return ic75;
        }

        public String getIc76() {
            return ic76;
        }

        public String getIc77() {
            return ic77;
        }

        public String getIc78() {
            return ic78;
        }

        public String getIc79() {
            return ic79;
        }

        public String getIc80() {
            return ic80;
        }

        public String getIc81() {
            return ic81;
        }

        public String getIc82() {
            return ic82;
        }

        public String getIc83() {
            return ic83;
        }

        public String getIc84() {
            return ic84;
        }

        public String getIc85() {
            return ic85;
        }

        public String getIc86() {
            return ic86;
        }

        public String getIc87() {
            return ic87;
        }

        public String getIc88() {
            return ic88;
        }

        public String getIc89() {
            return ic89;
        }

        public String getIc90() {
            return ic90;
        }

        public String getIc91() {
            return ic91;
        }

        public String getIc92() {
            return ic92;
        }

        public String getIc93() {
            return ic93;
        }

        public String getIc94() {
            return ic94;
        }

        public String getIc95() {
            return ic95;
        }

        public String getIc96() {
            return ic96;
        }

        public String getIc97() {
            return ic97;
        }

        public String getIc98() {
            return ic98;
        }

        public String getIc99() {
            return ic99;
        }

        /**
         * Three-digit getters follow the same rule, getIc100 reading ic100.
         */
        public String getIc100() {
            return ic100;
        }

        public String getIc101() {
            return ic101;
        }

        public String getIc102() {
            return ic102;
        }

        public String getIc103() {
            return ic103;
        }

        public String getIc104() {
            return ic104;
        }

        public String getIc105() {
            return ic105;
        }

        public String getIc106() {
            return ic106;
        }

        public String getIc107() {
            return ic107;
        }

        public String getIc108() {
            return ic108;
        }

        public String getIc109() {
            return ic109;
        }

        public String getIc110() {
            return ic110;
        }

        public String getIc111() {
            return ic111;
        }

        /**
         * Nothing ties getIc112 to any other field; values are independent even when the reply
         * repeats the same text.
         */
        public String getIc112() {
            return ic112;
        }

        public String getIc113() {
            return ic113;
        }

        public String getIc114() {
            return ic114;
        }

        public String getIc115() {
            return ic115;
        }

        public String getIc116() {
            return ic116;
        }

        public String getIc117() {
            return ic117;
        }

        public String getIc118() {
            return ic118;
        }

        public String getIc119() {
            return ic119;
        }

        public String getIc120() {
            return ic120;
        }

        public String getIc121() {
            return ic121;
        }

        public String getIc122() {
            return ic122;
        }

        public String getIc123() {
            return ic123;
        }

        public String getIc124() {
            return ic124;
        }

        /**
         * As elsewhere, an empty string from the reply is returned as is and is not turned into
         * null.
         */
        public String getIc125() {
            return ic125;
        }

        public String getIc126() {
            return ic126;
        }

        public String getIc127() {
            return ic127;
        }

        public String getIc128() {
            return ic128;
        }

        public String getIc129() {
            return ic129;
        }

        public String getIc130() {
            return ic130;
        }

        public String getIc131() {
            return ic131;
        }

        public String getIc132() {
            return ic132;
        }

        public String getIc133() {
            return ic133;
        }

        public String getIc134() {
            return ic134;
        }

        public String getIc135() {
            return ic135;
        }

        /**
         * Returns ic136 as stored; duplicate values across fields are kept, not merged.
         */
        public String getIc136() {
            return ic136;
        }

        public String getIc137() {
            return ic137;
        }

        public String getIc138() {
            return ic138;
        }

        public String getIc139() {
            return ic139;
        }

        public String getIc140() {
            return ic140;
        }

        public String getIc141() {
            return ic141;
        }

        public String getIc142() {
            return ic142;
        }

        public String getIc143() {
            return ic143;
        }

        /**
         * Last getter in the run; adding ic145 needs both a new field and a new getter here.
         */
        public String getIc144() {
            return ic144;
        }
    }

    /**
     * Two plain Strings with no URL or path parsing; whatever text the reply holds is returned as
     * given.
     */
    public static class Locations {
        /**
         * This String shares its name with Theme's fonts field, but there it is the Fonts object
         * and here only text.
         */
        private String fonts;
        private String images;

        /**
         * Returns the stored String, not the Fonts object of the same name one level up.
         */
        public String getFonts() {
            return fonts;
        }

        /**
         * Returns the stored text unchanged; null if never filled.
         */
        public String getImages() {
            return images;
        }
    }
}
