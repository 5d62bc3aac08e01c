/*
 * Gives callers 62 static accessors with no parameters. Each one builds a new zero-length byte
 * array, passes it with one or two boolean or int arguments to NPStringFog3.decode, and returns
 * what that call returns. The class has no fields and keeps no state, so the accessors can be
 * called in any order without affecting one another. Five overloads of decode are used, told apart
 * only by argument order and type: array then boolean, array then int, int then array, boolean
 * then array, and boolean, array, boolean.
 */
package sytatec.obfuse;

/**
 * Encoded string constants, decoded through NPStringFog3 each time they are requested.
 */
public class StringPool {

    public static String getPooledString1() {
        // Array-then-boolean form with false. getPooledString4, 23, 29, 37, 40, 42, 52, 59 and 61
        // pass the same arguments, so their results agree whenever decode depends only on its
        // arguments.
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString2() {
        // Three-argument form, with the array between two booleans. getPooledString36 and 53 pass
        // this same triple of true, empty array, true.
        return NPStringFog3.decode(true, new byte[]{}, true);
    }

    public static String getPooledString3() {
        // Boolean-first two-argument form. getPooledString13, 21, 22, 51 and 57 use it with true,
        // and getPooledString12, 25, 35, 45 and 48 use it with false.
        return NPStringFog3.decode(true, new byte[]{});
    }

    public static String getPooledString4() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString5() {
        // In this form the int comes after the array. A negative value such as -563 is passed as
        // written, with no range check here, so any limits on it are up to decode.
        return NPStringFog3.decode(new byte[]{}, -563);
    }

    public static String getPooledString6() {
        // The triple true, empty array, false also appears in getPooledString8, 14, 55 and 56.
        return NPStringFog3.decode(true, new byte[]{}, false);
    }

    public static String getPooledString7() {
        return NPStringFog3.decode(new byte[]{}, 633);
    }

    public static String getPooledString8() {
        return NPStringFog3.decode(true, new byte[]{}, false);
    }

    public static String getPooledString9() {
        // getPooledString11 and 20 make exactly this array-then-true call.
        return NPStringFog3.decode(new byte[]{}, true);
    }

    public static String getPooledString10() {
        return NPStringFog3.decode(new byte[]{}, 886);
    }

    public static String getPooledString11() {
        return NPStringFog3.decode(new byte[]{}, true);
    }

    public static String getPooledString12() {
        return NPStringFog3.decode(false, new byte[]{});
    }

    public static String getPooledString13() {
        return NPStringFog3.decode(true, new byte[]{});
    }

    public static String getPooledString14() {
        return NPStringFog3.decode(true, new byte[]{}, false);
    }

    public static String getPooledString15() {
        // Putting the int before the array selects a different overload from the array-then-int
        // calls, even where the numbers would be the same.
        return NPStringFog3.decode(498, new byte[]{});
    }

    public static String getPooledString16() {
        // new byte[0] and new byte[]{} both create a zero-length array. This call therefore passes
        // the same values as getPooledString60 and 62: false, empty array, true.
        return NPStringFog3.decode(false, new byte[0], true);
    }

    public static String getPooledString17() {
        // getPooledString26 and 44 pass the same triple of false, empty array, false.
        return NPStringFog3.decode(false, new byte[]{}, false);
    }

    public static String getPooledString18() {
        return NPStringFog3.decode(789, new byte[]{});
    }

    public static String getPooledString19() {
        // Negative ints are also used in the int-first form, here and in getPooledString24 and 47,
        // so sign does not decide which overload is called.
        return NPStringFog3.decode(-341, new byte[]{});
    }

    public static String getPooledString20() {
        return NPStringFog3.decode(new byte[]{}, true);
    }

    public static String getPooledString21() {
        return NPStringFog3.decode(true, new byte[]{});
    }

    public static String getPooledString22() {
        return NPStringFog3.decode(true, new byte[]{});
    }

    public static String getPooledString23() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString24() {
        return NPStringFog3.decode(-322, new byte[]{});
    }

    public static String getPooledString25() {
        return NPStringFog3.decode(false, new byte[]{});
    }

    public static String getPooledString26() {
        return NPStringFog3.decode(false, new byte[]{}, false);
    }

    public static String getPooledString27() {
        return NPStringFog3.decode(new byte[]{}, 490);
    }

    public static String getPooledString28() {
        return NPStringFog3.decode(new byte[]{}, -135);
    }

    public static String getPooledString29() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString30() {
        return NPStringFog3.decode(true, new byte[]{}, false);
    }

    public static String getPooledString31() {
        return NPStringFog3.decode(new byte[]{}, -182);
    }

    public static String getPooledString32() {
        return NPStringFog3.decode(new byte[]{}, -108);
    }

    public static String getPooledString33() {
        return NPStringFog3.decode(143, new byte[]{});
    }

    public static String getPooledString34() {
        return NPStringFog3.decode(368, new byte[]{});
    }

    public static String getPooledString35() {
        return NPStringFog3.decode(false, new byte[]{});
    }

    public static String getPooledString36() {
        return NPStringFog3.decode(true, new byte[]{}, true);
    }

    public static String getPooledString37() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString38() {
        return NPStringFog3.decode(969, new byte[]{});
    }

    public static String getPooledString39() {
        return NPStringFog3.decode(902, new byte[]{});
    }

    public static String getPooledString40() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString41() {
        return NPStringFog3.decode(new byte[]{}, -950);
    }

    public static String getPooledString42() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString43() {
        return NPStringFog3.decode(new byte[]{}, -727);
    }

    public static String getPooledString44() {
        return NPStringFog3.decode(false, new byte[]{}, false);
    }

    public static String getPooledString45() {
        return NPStringFog3.decode(false, new byte[]{});
    }

    public static String getPooledString46() {
        // The zero-length array is written as new byte[0] here. The argument order still selects
        // the array-then-int overload, as in getPooledString5.
        return NPStringFog3.decode(new byte[0], 122);
    }

    public static String getPooledString47() {
        return NPStringFog3.decode(-51, new byte[]{});
    }

    public static String getPooledString48() {
        return NPStringFog3.decode(false, new byte[]{});
    }

    public static String getPooledString49() {
        return NPStringFog3.decode(128, new byte[]{});
    }

    public static String getPooledString50() {
        // The int-first overload gets new byte[0], the same empty array that getPooledString49 and
        // the other int-first accessors write as a literal.
        return NPStringFog3.decode(772, new byte[0]);
    }

    public static String getPooledString51() {
        return NPStringFog3.decode(true, new byte[]{});
    }

    public static String getPooledString52() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString53() {
        return NPStringFog3.decode(true, new byte[]{}, true);
    }

    public static String getPooledString54() {
        return NPStringFog3.decode(new byte[]{}, -21);
    }

    public static String getPooledString55() {
        return NPStringFog3.decode(true, new byte[]{}, false);
    }

    public static String getPooledString56() {
        return NPStringFog3.decode(true, new byte[]{}, false);
    }

    public static String getPooledString57() {
        return NPStringFog3.decode(true, new byte[]{});
    }

    public static String getPooledString58() {
        return NPStringFog3.decode(738, new byte[]{});
    }

    public static String getPooledString59() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString60() {
        return NPStringFog3.decode(false, new byte[]{}, true);
    }

    public static String getPooledString61() {
        return NPStringFog3.decode(new byte[]{}, false);
    }

    public static String getPooledString62() {
        // As in every accessor, the array is created inside the call, so decode never gets an
        // array that another accessor or caller also holds.
        return NPStringFog3.decode(false, new byte[]{}, true);
    }

}
