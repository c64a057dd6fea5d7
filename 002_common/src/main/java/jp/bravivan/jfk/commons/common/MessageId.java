/*
 * Defines the application's message codes as string constants on one interface, so callers refer
 * to a code by a constant name instead of typing the literal. It has no methods and no state. Each
 * value is exactly its name with the leading INFO_, WARN_ or ERROR_ removed; for example,
 * ERROR_E4012 holds "E4012". The level word in the name always matches one letter of the value:
 * the third letter for seven-character codes (MII, MIW, MIE, PIE) and the first letter for
 * five-character codes (I, W, E). The constants are grouped by family and mostly sorted by number
 * within each group, and no two share a value.
 */
package jp.bravivan.jfk.commons.common;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers change nothing. Each field is a compile-time constant string, so the compiler copies
 * the literal into every class that reads it. If a value changes here, those classes keep the old
 * text until they are recompiled. Because the values are constants, they can also be used as case
 * labels in a switch on a message code, where a duplicate value would be a compile error.
 */
public interface MessageId {

    // INFO
    public static final String INFO_MII0001 = "MII0001";
    /**
     * The MII group holds only 0001 and 2201. The digits alone do not identify a message: 0001
     * appears as MII0001, MIW0001 and MIE0001, so the level letter must stay part of every lookup
     * key.
     */
    public static final String INFO_MII2201 = "MII2201";

    // WARN
    public static final String WARN_MIW0001 = "MIW0001";
    /**
     * These eight warning codes are sorted by number: 0001, 1101, 1201, 1301, 1302, 1401, 1402,
     * 1501. Several of them share digits with error codes further down, such as MIW1201 and
     * MIE1201 or MIW1501 and MIE1501, so the third letter decides between them.
     */
    public static final String WARN_MIW1101 = "MIW1101";
    public static final String WARN_MIW1201 = "MIW1201";
    public static final String WARN_MIW1301 = "MIW1301";
    public static final String WARN_MIW1302 = "MIW1302";
    public static final String WARN_MIW1401 = "MIW1401";
    public static final String WARN_MIW1402 = "MIW1402";
    public static final String WARN_MIW1501 = "MIW1501";

    // ERROR
    public static final String ERROR_MIE0001 = "MIE0001";
    /**
     * This is the largest group, with 93 error codes in ascending order. Numbering restarts at 01
     * in each hundred block, for example 1201 to 1203, then 1501 to 1506, then 2101 to 2104. The
     * longest run is 2301 to 2334, which is 34 constants. Before adding a new code, check the run
     * it joins so the value stays unique.
     */
    public static final String ERROR_MIE0002 = "MIE0002";
    public static final String ERROR_MIE0003 = "MIE0003";
    public static final String ERROR_MIE0004 = "MIE0004";
    public static final String ERROR_MIE0005 = "MIE0005";
    public static final String ERROR_MIE1201 = "MIE1201";
    public static final String ERROR_MIE1202 = "MIE1202";
    public static final String ERROR_MIE1203 = "MIE1203";
    public static final String ERROR_MIE1501 = "MIE1501";
    public static final String ERROR_MIE1502 = "MIE1502";
    public static final String ERROR_MIE1503 = "MIE1503";
    public static final String ERROR_MIE1504 = "MIE1504";
    public static final String ERROR_MIE1505 = "MIE1505";
    public static final String ERROR_MIE1506 = "MIE1506";
    public static final String ERROR_MIE2101 = "MIE2101";
    public static final String ERROR_MIE2102 = "MIE2102";
    public static final String ERROR_MIE2103 = "MIE2103";
    public static final String ERROR_MIE2104 = "MIE2104";
    public static final String ERROR_MIE2201 = "MIE2201";
    public static final String ERROR_MIE2202 = "MIE2202";
    public static final String ERROR_MIE2203 = "MIE2203";
    public static final String ERROR_MIE2204 = "MIE2204";
    public static final String ERROR_MIE2301 = "MIE2301";
    public static final String ERROR_MIE2302 = "MIE2302";
    public static final String ERROR_MIE2303 = "MIE2303";
    public static final String ERROR_MIE2304 = "MIE2304";
    public static final String ERROR_MIE2305 = "MIE2305";
    public static final String ERROR_MIE2306 = "MIE2306";
    public static final String ERROR_MIE2307 = "MIE2307";
    public static final String ERROR_MIE2308 = "MIE2308";
    public static final String ERROR_MIE2309 = "MIE2309";
    public static final String ERROR_MIE2310 = "MIE2310";
    public static final String ERROR_MIE2311 = "MIE2311";
    public static final String ERROR_MIE2312 = "MIE2312";
    public static final String ERROR_MIE2313 = "MIE2313";
    public static final String ERROR_MIE2314 = "MIE2314";
    public static final String ERROR_MIE2315 = "MIE2315";
    public static final String ERROR_MIE2316 = "MIE2316";
    public static final String ERROR_MIE2317 = "MIE2317";
    public static final String ERROR_MIE2318 = "MIE2318";
    public static final String ERROR_MIE2319 = "MIE2319";
    public static final String ERROR_MIE2320 = "MIE2320";
    public static final String ERROR_MIE2321 = "MIE2321";
    public static final String ERROR_MIE2322 = "MIE2322";
    public static final String ERROR_MIE2323 = "MIE2323";
    public static final String ERROR_MIE2324 = "MIE2324";
    public static final String ERROR_MIE2325 = "MIE2325";
    public static final String ERROR_MIE2326 = "MIE2326";
    public static final String ERROR_MIE2327 = "MIE2327";
    public static final String ERROR_MIE2328 = "MIE2328";
    public static final String ERROR_MIE2329 = "MIE2329";
    public static final String ERROR_MIE2330 = "MIE2330";
    public static final String ERROR_MIE2331 = "MIE2331";
    public static final String ERROR_MIE2332 = "MIE2332";
    public static final String ERROR_MIE2333 = "MIE2333";
    public static final String ERROR_MIE2334 = "MIE2334";
    public static final String ERROR_MIE3101 = "MIE3101";
    public static final String ERROR_MIE3102 = "MIE3102";
    public static final String ERROR_MIE3103 = "MIE3103";
    public static final String ERROR_MIE3201 = "MIE3201";
    public static final String ERROR_MIE3202 = "MIE3202";
    public static final String ERROR_MIE3203 = "MIE3203";
    public static final String ERROR_MIE3204 = "MIE3204";
    public static final String ERROR_MIE3205 = "MIE3205";
    public static final String ERROR_MIE3206 = "MIE3206";
    public static final String ERROR_MIE3207 = "MIE3207";
    public static final String ERROR_MIE3301 = "MIE3301";
    public static final String ERROR_MIE3302 = "MIE3302";
    public static final String ERROR_MIE3303 = "MIE3303";
    public static final String ERROR_MIE3304 = "MIE3304";
    public static final String ERROR_MIE3305 = "MIE3305";
    public static final String ERROR_MIE3306 = "MIE3306";
    public static final String ERROR_MIE3307 = "MIE3307";
    public static final String ERROR_MIE3308 = "MIE3308";
    public static final String ERROR_MIE3601 = "MIE3601";
    public static final String ERROR_MIE3801 = "MIE3801";
    public static final String ERROR_MIE4101 = "MIE4101";
    public static final String ERROR_MIE4102 = "MIE4102";
    public static final String ERROR_MIE4103 = "MIE4103";
    public static final String ERROR_MIE4104 = "MIE4104";
    public static final String ERROR_MIE4105 = "MIE4105";
    public static final String ERROR_MIE4201 = "MIE4201";
    public static final String ERROR_MIE4202 = "MIE4202";
    public static final String ERROR_MIE5101 = "MIE5101";
    public static final String ERROR_MIE5301 = "MIE5301";
    public static final String ERROR_MIE5302 = "MIE5302";
    public static final String ERROR_MIE5303 = "MIE5303";
    public static final String ERROR_MIE6101 = "MIE6101";
    public static final String ERROR_MIE6102 = "MIE6102";
    public static final String ERROR_MIE6301 = "MIE6301";
    public static final String ERROR_MIE7101 = "MIE7101";
    public static final String ERROR_MIE7201 = "MIE7201";
    public static final String ERROR_MIE8101 = "MIE8101";

    /**
     * These 46 error codes run from PIE0001 to PIE0048. The sequence skips 0033 and 0035, so 48
     * numbers minus those two gives 46 constants.
     */
    public static final String ERROR_PIE0001 = "PIE0001";
    public static final String ERROR_PIE0002 = "PIE0002";
    public static final String ERROR_PIE0003 = "PIE0003";
    public static final String ERROR_PIE0004 = "PIE0004";
    public static final String ERROR_PIE0005 = "PIE0005";
    public static final String ERROR_PIE0006 = "PIE0006";
    public static final String ERROR_PIE0007 = "PIE0007";
    public static final String ERROR_PIE0008 = "PIE0008";
    public static final String ERROR_PIE0009 = "PIE0009";
    public static final String ERROR_PIE0010 = "PIE0010";
    public static final String ERROR_PIE0011 = "PIE0011";
    public static final String ERROR_PIE0012 = "PIE0012";
    public static final String ERROR_PIE0013 = "PIE0013";
    public static final String ERROR_PIE0014 = "PIE0014";
    public static final String ERROR_PIE0015 = "PIE0015";
    public static final String ERROR_PIE0016 = "PIE0016";
    public static final String ERROR_PIE0017 = "PIE0017";
    public static final String ERROR_PIE0018 = "PIE0018";
    public static final String ERROR_PIE0019 = "PIE0019";
    public static final String ERROR_PIE0020 = "PIE0020";
    public static final String ERROR_PIE0021 = "PIE0021";
    public static final String ERROR_PIE0022 = "PIE0022";
    public static final String ERROR_PIE0023 = "PIE0023";
    public static final String ERROR_PIE0024 = "PIE0024";
    public static final String ERROR_PIE0025 = "PIE0025";
    public static final String ERROR_PIE0026 = "PIE0026";
    public static final String ERROR_PIE0027 = "PIE0027";
    public static final String ERROR_PIE0028 = "PIE0028";
    public static final String ERROR_PIE0029 = "PIE0029";
    public static final String ERROR_PIE0030 = "PIE0030";
    public static final String ERROR_PIE0031 = "PIE0031";
    public static final String ERROR_PIE0032 = "PIE0032";
    public static final String ERROR_PIE0034 = "PIE0034";
    public static final String ERROR_PIE0036 = "PIE0036";
    public static final String ERROR_PIE0037 = "PIE0037";
    public static final String ERROR_PIE0038 = "PIE0038";
    public static final String ERROR_PIE0039 = "PIE0039";
    public static final String ERROR_PIE0040 = "PIE0040";
    public static final String ERROR_PIE0041 = "PIE0041";
    public static final String ERROR_PIE0042 = "PIE0042";
    public static final String ERROR_PIE0043 = "PIE0043";
    public static final String ERROR_PIE0044 = "PIE0044";
    public static final String ERROR_PIE0045 = "PIE0045";
    public static final String ERROR_PIE0046 = "PIE0046";
    public static final String ERROR_PIE0047 = "PIE0047";
    public static final String ERROR_PIE0048 = "PIE0048";

    /**
     * These 53 codes run from E0001 to E0054 and skip only E0033, so the count is 54 minus one.
     * Like every five-character code, the first letter gives the level and the remaining four
     * characters give the number.
     */
    public static final String ERROR_E0001 = "E0001";
    public static final String ERROR_E0002 = "E0002";
    public static final String ERROR_E0003 = "E0003";
    public static final String ERROR_E0004 = "E0004";
    public static final String ERROR_E0005 = "E0005";
    public static final String ERROR_E0006 = "E0006";
    public static final String ERROR_E0007 = "E0007";
    public static final String ERROR_E0008 = "E0008";
    public static final String ERROR_E0009 = "E0009";
    public static final String ERROR_E0010 = "E0010";
    public static final String ERROR_E0011 = "E0011";
    public static final String ERROR_E0012 = "E0012";
    public static final String ERROR_E0013 = "E0013";
    public static final String ERROR_E0014 = "E0014";
    public static final String ERROR_E0015 = "E0015";
    public static final String ERROR_E0016 = "E0016";
    public static final String ERROR_E0017 = "E0017";
    public static final String ERROR_E0018 = "E0018";
    public static final String ERROR_E0019 = "E0019";
    public static final String ERROR_E0020 = "E0020";
    public static final String ERROR_E0021 = "E0021";
    public static final String ERROR_E0022 = "E0022";
    public static final String ERROR_E0023 = "E0023";
    public static final String ERROR_E0024 = "E0024";
    public static final String ERROR_E0025 = "E0025";
    public static final String ERROR_E0026 = "E0026";
    public static final String ERROR_E0027 = "E0027";
    public static final String ERROR_E0028 = "E0028";
    public static final String ERROR_E0029 = "E0029";
    public static final String ERROR_E0030 = "E0030";
    public static final String ERROR_E0031 = "E0031";
    public static final String ERROR_E0032 = "E0032";
    public static final String ERROR_E0034 = "E0034";
    public static final String ERROR_E0035 = "E0035";
    public static final String ERROR_E0036 = "E0036";
    public static final String ERROR_E0037 = "E0037";
    public static final String ERROR_E0038 = "E0038";
    public static final String ERROR_E0039 = "E0039";
    public static final String ERROR_E0040 = "E0040";
    public static final String ERROR_E0041 = "E0041";
    public static final String ERROR_E0042 = "E0042";
    public static final String ERROR_E0043 = "E0043";
    public static final String ERROR_E0044 = "E0044";
    public static final String ERROR_E0045 = "E0045";
    public static final String ERROR_E0046 = "E0046";
    public static final String ERROR_E0047 = "E0047";
    public static final String ERROR_E0048 = "E0048";
    public static final String ERROR_E0049 = "E0049";
    public static final String ERROR_E0050 = "E0050";
    public static final String ERROR_E0051 = "E0051";
    public static final String ERROR_E0052 = "E0052";
    public static final String ERROR_E0053 = "E0053";
    public static final String ERROR_E0054 = "E0054";

    /**
     * In the bare E groups, the first digit after the letter picks the group and the last three
     * digits count up from 001. This group runs without gaps from E1001 to E1012, which is 12
     * constants.
     */
    public static final String ERROR_E1001 = "E1001";
    public static final String ERROR_E1002 = "E1002";
    public static final String ERROR_E1003 = "E1003";
    public static final String ERROR_E1004 = "E1004";
    public static final String ERROR_E1005 = "E1005";
    public static final String ERROR_E1006 = "E1006";
    public static final String ERROR_E1007 = "E1007";
    public static final String ERROR_E1008 = "E1008";
    public static final String ERROR_E1009 = "E1009";
    public static final String ERROR_E1010 = "E1010";
    public static final String ERROR_E1011 = "E1011";
    public static final String ERROR_E1012 = "E1012";

    /**
     * This group runs from E2001 to E2009 with no gaps, nine constants. E2001 shares its digits
     * with INFO_I2001 and WARN_W2001 further down, so all three levels use the number 2001.
     */
    public static final String ERROR_E2001 = "E2001";
    public static final String ERROR_E2002 = "E2002";
    public static final String ERROR_E2003 = "E2003";
    public static final String ERROR_E2004 = "E2004";
    public static final String ERROR_E2005 = "E2005";
    public static final String ERROR_E2006 = "E2006";
    public static final String ERROR_E2007 = "E2007";
    public static final String ERROR_E2008 = "E2008";
    public static final String ERROR_E2009 = "E2009";

    /**
     * These 22 constants run without gaps from E4001 to E4022. For example, E4022 is the
     * twenty-second code of the 4xxx group, following the three-digit counting rule described
     * above.
     */
    public static final String ERROR_E4001 = "E4001";
    public static final String ERROR_E4002 = "E4002";
    public static final String ERROR_E4003 = "E4003";
    public static final String ERROR_E4004 = "E4004";
    public static final String ERROR_E4005 = "E4005";
    public static final String ERROR_E4006 = "E4006";
    public static final String ERROR_E4007 = "E4007";
    public static final String ERROR_E4008 = "E4008";
    public static final String ERROR_E4009 = "E4009";
    public static final String ERROR_E4010 = "E4010";
    public static final String ERROR_E4011 = "E4011";
    public static final String ERROR_E4012 = "E4012";
    public static final String ERROR_E4013 = "E4013";
    public static final String ERROR_E4014 = "E4014";
    public static final String ERROR_E4015 = "E4015";
    public static final String ERROR_E4016 = "E4016";
    public static final String ERROR_E4017 = "E4017";
    public static final String ERROR_E4018 = "E4018";
    public static final String ERROR_E4019 = "E4019";
    public static final String ERROR_E4020 = "E4020";
    public static final String ERROR_E4021 = "E4021";
    public static final String ERROR_E4022 = "E4022";

    /**
     * This group runs from E5001 to E5009 with no gaps, nine constants.
     */
    public static final String ERROR_E5001 = "E5001";
    public static final String ERROR_E5002 = "E5002";
    public static final String ERROR_E5003 = "E5003";
    public static final String ERROR_E5004 = "E5004";
    public static final String ERROR_E5005 = "E5005";
    public static final String ERROR_E5006 = "E5006";
    public static final String ERROR_E5007 = "E5007";
    public static final String ERROR_E5008 = "E5008";
    public static final String ERROR_E5009 = "E5009";

    /**
     * The 6xxx block uses every number from 6001 to 6037 exactly once across two levels, which
     * makes 37 constants. No error constant exists for 6002 or 6027, because those numbers belong
     * to the warnings declared next.
     */
    public static final String ERROR_E6001 = "E6001";
    /**
     * These two warnings sit inside the error block, and W6027 is placed here out of numeric
     * order. A search limited to ERROR_ names, or to the section at the end that holds the other
     * warning codes, will miss them.
     */
    public static final String WARN_W6002  = "W6002";
    public static final String WARN_W6027  = "W6027";
    /**
     * The error sequence resumes at 6003. Further down, E6026 is followed directly by E6028
     * because 6027 is the warning declared above.
     */
    public static final String ERROR_E6003 = "E6003";
    public static final String ERROR_E6004 = "E6004";
    public static final String ERROR_E6005 = "E6005";
    public static final String ERROR_E6006 = "E6006";
    public static final String ERROR_E6007 = "E6007";
    public static final String ERROR_E6008 = "E6008";
    public static final String ERROR_E6009 = "E6009";
    public static final String ERROR_E6010 = "E6010";
    public static final String ERROR_E6011 = "E6011";
    public static final String ERROR_E6012 = "E6012";
    public static final String ERROR_E6013 = "E6013";
    public static final String ERROR_E6014 = "E6014";
    public static final String ERROR_E6015 = "E6015";
    public static final String ERROR_E6016 = "E6016";
    public static final String ERROR_E6017 = "E6017";
    public static final String ERROR_E6018 = "E6018";
    public static final String ERROR_E6019 = "E6019";
    public static final String ERROR_E6020 = "E6020";
    public static final String ERROR_E6021 = "E6021";
    public static final String ERROR_E6022 = "E6022";
    public static final String ERROR_E6023 = "E6023";
    public static final String ERROR_E6024 = "E6024";
    public static final String ERROR_E6025 = "E6025";
    public static final String ERROR_E6026 = "E6026";
    public static final String ERROR_E6028 = "E6028";
    public static final String ERROR_E6029 = "E6029";
    public static final String ERROR_E6030 = "E6030";
    public static final String ERROR_E6031 = "E6031";
    public static final String ERROR_E6032 = "E6032";
    public static final String ERROR_E6033 = "E6033";
    public static final String ERROR_E6034 = "E6034";
    public static final String ERROR_E6035 = "E6035";
    public static final String ERROR_E6036 = "E6036";
    public static final String ERROR_E6037 = "E6037";

    /**
     * This group runs from E7001 to E7004 with no gaps, four constants.
     */
    public static final String ERROR_E7001 = "E7001";
    public static final String ERROR_E7002 = "E7002";
    public static final String ERROR_E7003 = "E7003";
    public static final String ERROR_E7004 = "E7004";

    /**
     * These 25 constants run without gaps from E8001 to E8025. E8001 to E8004 share their digits
     * with the INFO codes I8001 to I8004 declared near the end.
     */
    public static final String ERROR_E8001 = "E8001";
    public static final String ERROR_E8002 = "E8002";
    public static final String ERROR_E8003 = "E8003";
    public static final String ERROR_E8004 = "E8004";
    public static final String ERROR_E8005 = "E8005";
    public static final String ERROR_E8006 = "E8006";
    public static final String ERROR_E8007 = "E8007";
    public static final String ERROR_E8008 = "E8008";
    public static final String ERROR_E8009 = "E8009";
    public static final String ERROR_E8010 = "E8010";
    public static final String ERROR_E8011 = "E8011";
    public static final String ERROR_E8012 = "E8012";
    public static final String ERROR_E8013 = "E8013";
    public static final String ERROR_E8014 = "E8014";
    public static final String ERROR_E8015 = "E8015";
    public static final String ERROR_E8016 = "E8016";
    public static final String ERROR_E8017 = "E8017";
    public static final String ERROR_E8018 = "E8018";
    public static final String ERROR_E8019 = "E8019";
    public static final String ERROR_E8020 = "E8020";
    public static final String ERROR_E8021 = "E8021";
    public static final String ERROR_E8022 = "E8022";
    public static final String ERROR_E8023 = "E8023";
    public static final String ERROR_E8024 = "E8024";
    public static final String ERROR_E8025 = "E8025";

    /**
     * These 14 constants cover E9001 to E9016 but skip 9005 and 9012, so 16 minus two gives 14.
     * E9001 and E9003 also have warning counterparts, W9001 and W9003, and E9001 has an info
     * counterpart, I9001.
     */
    public static final String ERROR_E9001 = "E9001";
    public static final String ERROR_E9002 = "E9002";
    public static final String ERROR_E9003 = "E9003";
    public static final String ERROR_E9004 = "E9004";
    public static final String ERROR_E9006 = "E9006";
    public static final String ERROR_E9007 = "E9007";
    public static final String ERROR_E9008 = "E9008";
    public static final String ERROR_E9009 = "E9009";
    public static final String ERROR_E9010 = "E9010";
    public static final String ERROR_E9011 = "E9011";
    public static final String ERROR_E9013 = "E9013";
    public static final String ERROR_E9014 = "E9014";
    public static final String ERROR_E9015 = "E9015";
    public static final String ERROR_E9016 = "E9016";

    /**
     * In the EB group, a letter takes the place of the first digit of the number, and the rest
     * counts up from 001. This group runs from EB001 to EB010 without gaps, ten constants.
     */
    public static final String ERROR_EB001 = "EB001";
    public static final String ERROR_EB002 = "EB002";
    public static final String ERROR_EB003 = "EB003";
    public static final String ERROR_EB004 = "EB004";
    public static final String ERROR_EB005 = "EB005";
    public static final String ERROR_EB006 = "EB006";
    public static final String ERROR_EB007 = "EB007";
    public static final String ERROR_EB008 = "EB008";
    public static final String ERROR_EB009 = "EB009";
    public static final String ERROR_EB010 = "EB010";

    /**
     * The EC group is the last error group, with 26 constants from EC001 to EC026 and no gaps. Its
     * numbers 001 to 011 are shared with the INFO codes IC001 to IC011 declared further down.
     */
    public static final String ERROR_EC001 = "EC001";
    public static final String ERROR_EC002 = "EC002";
    public static final String ERROR_EC003 = "EC003";
    public static final String ERROR_EC004 = "EC004";
    public static final String ERROR_EC005 = "EC005";
    public static final String ERROR_EC006 = "EC006";
    public static final String ERROR_EC007 = "EC007";
    public static final String ERROR_EC008 = "EC008";
    public static final String ERROR_EC009 = "EC009";
    public static final String ERROR_EC010 = "EC010";
    public static final String ERROR_EC011 = "EC011";
    public static final String ERROR_EC012 = "EC012";
    public static final String ERROR_EC013 = "EC013";
    public static final String ERROR_EC014 = "EC014";
    public static final String ERROR_EC015 = "EC015";
    public static final String ERROR_EC016 = "EC016";
    public static final String ERROR_EC017 = "EC017";
    public static final String ERROR_EC018 = "EC018";
    public static final String ERROR_EC019 = "EC019";
    public static final String ERROR_EC020 = "EC020";
    public static final String ERROR_EC021 = "EC021";
    public static final String ERROR_EC022 = "EC022";
    public static final String ERROR_EC023 = "EC023";
    public static final String ERROR_EC024 = "EC024";
    public static final String ERROR_EC025 = "EC025";
    public static final String ERROR_EC026 = "EC026";

    /**
     * The five-character INFO codes start here, after all the error groups. This group holds I0001
     * and I8001 to I8004, five constants. Each has an error code with the same digits, for example
     * I0001 and E0001, so the level letter is needed to tell them apart.
     */
    public static final String INFO_I0001  = "I0001";
    public static final String INFO_I8001  = "I8001";
    public static final String INFO_I8002  = "I8002";
    public static final String INFO_I8003  = "I8003";
    public static final String INFO_I8004  = "I8004";

    /**
     * I9001 shares its number with both E9001 and W9001.
     */
    public static final String INFO_I9001  = "I9001";

    /**
     * These three info codes, IB001 to IB003, share their numbers with EB001 to EB003. The first
     * two also match WB001 and WB002 at the end.
     */
    public static final String INFO_IB001  = "IB001";
    public static final String INFO_IB002  = "IB002";
    public static final String INFO_IB003  = "IB003";

    /**
     * These eleven constants run without gaps from IC001 to IC011. They have no warning
     * counterparts, only the matching error codes EC001 to EC011.
     */
    public static final String INFO_IC001  = "IC001";
    public static final String INFO_IC002  = "IC002";
    public static final String INFO_IC003  = "IC003";
    public static final String INFO_IC004  = "IC004";
    public static final String INFO_IC005  = "IC005";
    public static final String INFO_IC006  = "IC006";
    public static final String INFO_IC007  = "IC007";
    public static final String INFO_IC008  = "IC008";
    public static final String INFO_IC009  = "IC009";
    public static final String INFO_IC010  = "IC010";
    public static final String INFO_IC011  = "IC011";

    /**
     * I2001, W2001 and E2001 all use the number 2001, one at each level.
     */
    public static final String INFO_I2001  = "I2001";

    /**
     * W2001 is the warning level of the number 2001 and sits between the info and error codes that
     * share it.
     */
    public static final String WARN_W2001  = "W2001";

    /**
     * W9001 is the only warning for 9001, alongside I9001 and E9001. W9002 is not declared, and
     * the next warning in this range is W9003.
     */
    public static final String WARN_W9001  = "W9001";

    /**
     * W9003 pairs with E9003; unlike 9001, there is no info code with this number.
     */
    public static final String WARN_W9003  = "W9003";

    /**
     * These two warnings close the interface. WB001 and WB002 use the same numbers as EB001 and
     * EB002 and as IB001 and IB002, so all three levels share these two numbers.
     */
    public static final String WARN_WB001  = "WB001";
    public static final String WARN_WB002  = "WB002";


}
