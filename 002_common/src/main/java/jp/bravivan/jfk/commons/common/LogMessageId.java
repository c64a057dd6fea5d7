/*
 * Declares a flat catalogue of String constants, each holding exactly its own name, so that other
 * code can name a message identifier through a checked Java symbol rather than a bare literal.
 * There is no state, no method and no call order; the only contract is the set of names and their
 * values. Every name is four capital letters followed by five digits, nine characters in all.
 * Names sharing a four-letter prefix are not always kept together, and several prefixes continue
 * in a later block, so search the whole file before picking a number for a new entry.
 */
package jp.bravivan.jfk.commons.common;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written on
 * each line add nothing. A class can reach these names unqualified by implementing this interface
 * or by a static import. Each field is a constant variable initialised from a string literal, so
 * it can appear in switch case labels and annotation values. Code that uses one takes its value
 * when that code is compiled, so changing a value needs the dependent code rebuilt as well.
 */
public interface LogMessageId {

  /**
   * MIPI runs from 00001 to 00012 with no gaps. As in every entry below, the literal repeats the
   * field name character for character. A new entry should keep that pairing, because nothing here
   * maps a name to a different text.
   */
  public static final String MIPI00001 = "MIPI00001";
  public static final String MIPI00002 = "MIPI00002";
  public static final String MIPI00003 = "MIPI00003";
  public static final String MIPI00004 = "MIPI00004";
  public static final String MIPI00005 = "MIPI00005";
  public static final String MIPI00006 = "MIPI00006";
  public static final String MIPI00007 = "MIPI00007";
  public static final String MIPI00008 = "MIPI00008";
  public static final String MIPI00009 = "MIPI00009";
  public static final String MIPI00010 = "MIPI00010";
  public static final String MIPI00011 = "MIPI00011";
  public static final String MIPI00012 = "MIPI00012";

	/**
	 * MWPI runs from 00001 to 00030 with no gaps. It is indented with tabs where the block above
	 * uses spaces, which has no effect on the compiled values.
	 */
	public static final String MWPI00001 = "MWPI00001";
	public static final String MWPI00002 = "MWPI00002";
	public static final String MWPI00003 = "MWPI00003";
	public static final String MWPI00004 = "MWPI00004";
	public static final String MWPI00005 = "MWPI00005";
	public static final String MWPI00006 = "MWPI00006";
	public static final String MWPI00007 = "MWPI00007";
	public static final String MWPI00008 = "MWPI00008";
	public static final String MWPI00009 = "MWPI00009";
	public static final String MWPI00010 = "MWPI00010";
	public static final String MWPI00011 = "MWPI00011";
	public static final String MWPI00012 = "MWPI00012";
	public static final String MWPI00013 = "MWPI00013";
	public static final String MWPI00014 = "MWPI00014";
	public static final String MWPI00015 = "MWPI00015";
	public static final String MWPI00016 = "MWPI00016";
	public static final String MWPI00017 = "MWPI00017";
	public static final String MWPI00018 = "MWPI00018";
	public static final String MWPI00019 = "MWPI00019";
	public static final String MWPI00020 = "MWPI00020";
	public static final String MWPI00021 = "MWPI00021";
	public static final String MWPI00022 = "MWPI00022";
	public static final String MWPI00023 = "MWPI00023";
	public static final String MWPI00024 = "MWPI00024";
	public static final String MWPI00025 = "MWPI00025";
	public static final String MWPI00026 = "MWPI00026";
	public static final String MWPI00027 = "MWPI00027";
	public static final String MWPI00028 = "MWPI00028";
	public static final String MWPI00029 = "MWPI00029";
	public static final String MWPI00030 = "MWPI00030";
	/**
	 * MEPI follows straight on from MWPI without a blank line and runs from 00001 to 00073 with no
	 * gaps. That makes it the longest unbroken run so far, so the next free number at the end is
	 * 00074.
	 */
	public static final String MEPI00001 = "MEPI00001";
	public static final String MEPI00002 = "MEPI00002";
	public static final String MEPI00003 = "MEPI00003";
	public static final String MEPI00004 = "MEPI00004";
	public static final String MEPI00005 = "MEPI00005";
	public static final String MEPI00006 = "MEPI00006";
	public static final String MEPI00007 = "MEPI00007";
	public static final String MEPI00008 = "MEPI00008";
	public static final String MEPI00009 = "MEPI00009";
	public static final String MEPI00010 = "MEPI00010";
	public static final String MEPI00011 = "MEPI00011";
	public static final String MEPI00012 = "MEPI00012";
	public static final String MEPI00013 = "MEPI00013";
	public static final String MEPI00014 = "MEPI00014";
	public static final String MEPI00015 = "MEPI00015";
	public static final String MEPI00016 = "MEPI00016";
	public static final String MEPI00017 = "MEPI00017";
	public static final String MEPI00018 = "MEPI00018";
	public static final String MEPI00019 = "MEPI00019";
	public static final String MEPI00020 = "MEPI00020";
	public static final String MEPI00021 = "MEPI00021";
	public static final String MEPI00022 = "MEPI00022";
	public static final String MEPI00023 = "MEPI00023";
	public static final String MEPI00024 = "MEPI00024";
	public static final String MEPI00025 = "MEPI00025";
	public static final String MEPI00026 = "MEPI00026";
	public static final String MEPI00027 = "MEPI00027";
	public static final String MEPI00028 = "MEPI00028";
	public static final String MEPI00029 = "MEPI00029";
	public static final String MEPI00030 = "MEPI00030";
	public static final String MEPI00031 = "MEPI00031";
	public static final String MEPI00032 = "MEPI00032";
	public static final String MEPI00033 = "MEPI00033";
	public static final String MEPI00034 = "MEPI00034";
	public static final String MEPI00035 = "MEPI00035";
	public static final String MEPI00036 = "MEPI00036";
	public static final String MEPI00037 = "MEPI00037";
	public static final String MEPI00038 = "MEPI00038";
	public static final String MEPI00039 = "MEPI00039";
	public static final String MEPI00040 = "MEPI00040";
	public static final String MEPI00041 = "MEPI00041";
	public static final String MEPI00042 = "MEPI00042";
	public static final String MEPI00043 = "MEPI00043";
	public static final String MEPI00044 = "MEPI00044";
	public static final String MEPI00045 = "MEPI00045";
	public static final String MEPI00046 = "MEPI00046";
	public static final String MEPI00047 = "MEPI00047";
	public static final String MEPI00048 = "MEPI00048";
	public static final String MEPI00049 = "MEPI00049";
	public static final String MEPI00050 = "MEPI00050";
	public static final String MEPI00051 = "MEPI00051";
	public static final String MEPI00052 = "MEPI00052";
	public static final String MEPI00053 = "MEPI00053";
	public static final String MEPI00054 = "MEPI00054";
	public static final String MEPI00055 = "MEPI00055";
	public static final String MEPI00056 = "MEPI00056";
	public static final String MEPI00057 = "MEPI00057";
	public static final String MEPI00058 = "MEPI00058";
	public static final String MEPI00059 = "MEPI00059";
	public static final String MEPI00060 = "MEPI00060";
	public static final String MEPI00061 = "MEPI00061";
	public static final String MEPI00062 = "MEPI00062";
	public static final String MEPI00063 = "MEPI00063";
	public static final String MEPI00064 = "MEPI00064";
	public static final String MEPI00065 = "MEPI00065";
	public static final String MEPI00066 = "MEPI00066";
	public static final String MEPI00067 = "MEPI00067";
	public static final String MEPI00068 = "MEPI00068";
	public static final String MEPI00069 = "MEPI00069";
	public static final String MEPI00070 = "MEPI00070";
	public static final String MEPI00071 = "MEPI00071";
	public static final String MEPI00072 = "MEPI00072";
	public static final String MEPI00073 = "MEPI00073";

	/**
	 * MIBO holds 00001 to 00006, then jumps to 09001, 09002, 11001, 13001, 14001 to 14003 and
	 * 15001 to 15005. The second and third digits change between sub-runs, so the last three
	 * digits restart at 001 in each one. For example, 15001 follows 14003.
	 */
	public static final String MIBO00001 = "MIBO00001";
	public static final String MIBO00002 = "MIBO00002";
	public static final String MIBO00003 = "MIBO00003";
	public static final String MIBO00004 = "MIBO00004";
	public static final String MIBO00005 = "MIBO00005";
	public static final String MIBO00006 = "MIBO00006";
	public static final String MIBO09001 = "MIBO09001";
	public static final String MIBO09002 = "MIBO09002";
	public static final String MIBO11001 = "MIBO11001";
	public static final String MIBO13001 = "MIBO13001";
	public static final String MIBO14001 = "MIBO14001";
	public static final String MIBO14002 = "MIBO14002";
	public static final String MIBO14003 = "MIBO14003";
	public static final String MIBO15001 = "MIBO15001";
	public static final String MIBO15002 = "MIBO15002";
	public static final String MIBO15003 = "MIBO15003";
	public static final String MIBO15004 = "MIBO15004";
	public static final String MIBO15005 = "MIBO15005";
	/**
	 * MDCO holds 00001 to 00003 only. The MDDI entries that follow on the next lines share no
	 * blank line with it.
	 */
	public static final String MDCO00001 = "MDCO00001";
	public static final String MDCO00002 = "MDCO00002";
	public static final String MDCO00003 = "MDCO00003";
	/**
	 * These four MDDI entries are sparse: 00018, 00999, 01300 and 03500. More MDDI names appear at
	 * 149 to 186 (the 20xxx and 21xxx numbers) and at 206 to 213 (03200 to 03207), so a new MDDI
	 * number has to be checked against all three places.
	 */
	public static final String MDDI00018 = "MDDI00018";
	public static final String MDDI00999 = "MDDI00999";
	public static final String MDDI01300 = "MDDI01300";
	public static final String MDDI03500 = "MDDI03500";

  /**
   * MDDI20101 stands alone between blank lines. It is the only MDDI number in the 201xx range.
   */
  public static final String MDDI20101 = "MDDI20101";

  /**
   * The MDDI 2xxxx numbers come in sub-runs keyed by the middle digits. They are 20200 to 20205,
   * 20300 to 20305, 20400 to 20410, then single 20700 and 21000, then 21105 to 21108 and 21113 to
   * 21119. Numbers 21109 to 21112 are absent here.
   */
  public static final String MDDI20200 = "MDDI20200";
  public static final String MDDI20201 = "MDDI20201";
  public static final String MDDI20202 = "MDDI20202";
  public static final String MDDI20203 = "MDDI20203";
  public static final String MDDI20204 = "MDDI20204";
  public static final String MDDI20205 = "MDDI20205";
  public static final String MDDI20300 = "MDDI20300";
  public static final String MDDI20301 = "MDDI20301";
  public static final String MDDI20302 = "MDDI20302";
  public static final String MDDI20303 = "MDDI20303";
  public static final String MDDI20304 = "MDDI20304";
  public static final String MDDI20305 = "MDDI20305";
  public static final String MDDI20400 = "MDDI20400";
  public static final String MDDI20401 = "MDDI20401";
  public static final String MDDI20402 = "MDDI20402";
  public static final String MDDI20403 = "MDDI20403";
  public static final String MDDI20404 = "MDDI20404";
  public static final String MDDI20405 = "MDDI20405";
  public static final String MDDI20406 = "MDDI20406";
  public static final String MDDI20407 = "MDDI20407";
  public static final String MDDI20408 = "MDDI20408";
  public static final String MDDI20409 = "MDDI20409";
  public static final String MDDI20410 = "MDDI20410";
  public static final String MDDI20700 = "MDDI20700";
  public static final String MDDI21000 = "MDDI21000";
  public static final String MDDI21105 = "MDDI21105";
  public static final String MDDI21106 = "MDDI21106";
  public static final String MDDI21107 = "MDDI21107";
  public static final String MDDI21108 = "MDDI21108";
  public static final String MDDI21113 = "MDDI21113";
  public static final String MDDI21114 = "MDDI21114";
  public static final String MDDI21115 = "MDDI21115";
  public static final String MDDI21116 = "MDDI21116";
  public static final String MDDI21117 = "MDDI21117";
  public static final String MDDI21118 = "MDDI21118";
  public static final String MDDI21119 = "MDDI21119";
  /**
   * MIDI21205 is declared inside the MDDI block, not with the other MIDI212xx names at 960 to 963
   * (21200, 21202, 21204 and 21206). Taken together, those five cover 21200, 21202 and 21204 to
   * 21206.
   */
  public static final String MIDI21205 = "MIDI21205";

	/**
	 * MDDA holds 00002, 00005 to 00013, 00016 to 00018, 00204, 00400, 00401 and 00999. Numbers
	 * 00001, 00003, 00004, 00014 and 00015 are not declared.
	 */
	public static final String MDDA00002 = "MDDA00002";
	public static final String MDDA00005 = "MDDA00005";
	public static final String MDDA00006 = "MDDA00006";
	public static final String MDDA00007 = "MDDA00007";
	public static final String MDDA00008 = "MDDA00008";
	public static final String MDDA00009 = "MDDA00009";
	public static final String MDDA00010 = "MDDA00010";
	public static final String MDDA00011 = "MDDA00011";
	public static final String MDDA00012 = "MDDA00012";
	public static final String MDDA00013 = "MDDA00013";
	public static final String MDDA00016 = "MDDA00016";
	public static final String MDDA00017 = "MDDA00017";
	public static final String MDDA00018 = "MDDA00018";
	public static final String MDDA00204 = "MDDA00204";
	public static final String MDDA00400 = "MDDA00400";
	public static final String MDDA00401 = "MDDA00401";
	public static final String MDDA00999 = "MDDA00999";
	/**
	 * MDDI03200 to 03207 sit inside the MDDA block without a separating blank line. The same
	 * digits 03200 to 03207 appear again under MEDI at 668 to 675, which goes on to 03209.
	 */
	public static final String MDDI03200 = "MDDI03200";
	public static final String MDDI03201 = "MDDI03201";
	public static final String MDDI03202 = "MDDI03202";
	public static final String MDDI03203 = "MDDI03203";
	public static final String MDDI03204 = "MDDI03204";
	public static final String MDDI03205 = "MDDI03205";
	public static final String MDDI03206 = "MDDI03206";
	public static final String MDDI03207 = "MDDI03207";

	/**
	 * MDCM00001 is the only name with this prefix.
	 */
	public static final String MDCM00001 = "MDCM00001";

  /**
   * Only MEAC 00001, 00022 and 00024 to 00029 are declared here. The rest, 00002 to 00021 and
   * 00023, follow at 697 to 717. Between the two blocks each number from 00001 to 00029 is
   * declared exactly once, so the next free MEAC number is 00030.
   */
  public static final String MEAC00001 = "MEAC00001";
  public static final String MEAC00022 = "MEAC00022";
  public static final String MEAC00024 = "MEAC00024";
  public static final String MEAC00025 = "MEAC00025";
  public static final String MEAC00026 = "MEAC00026";
  public static final String MEAC00027 = "MEAC00027";
  public static final String MEAC00028 = "MEAC00028";
  public static final String MEAC00029 = "MEAC00029";

	/**
	 * MEAL runs from 00001 to 00015 with no gaps.
	 */
	public static final String MEAL00001 = "MEAL00001";
	public static final String MEAL00002 = "MEAL00002";
	public static final String MEAL00003 = "MEAL00003";
	public static final String MEAL00004 = "MEAL00004";
	public static final String MEAL00005 = "MEAL00005";
	public static final String MEAL00006 = "MEAL00006";
	public static final String MEAL00007 = "MEAL00007";
	public static final String MEAL00008 = "MEAL00008";
	public static final String MEAL00009 = "MEAL00009";
	public static final String MEAL00010 = "MEAL00010";
	public static final String MEAL00011 = "MEAL00011";
	public static final String MEAL00012 = "MEAL00012";
	public static final String MEAL00013 = "MEAL00013";
	public static final String MEAL00014 = "MEAL00014";
	public static final String MEAL00015 = "MEAL00015";
	/**
	 * MECM runs from 00001 to 00039 with no gaps.
	 */
	public static final String MECM00001 = "MECM00001";
	public static final String MECM00002 = "MECM00002";
	public static final String MECM00003 = "MECM00003";
	public static final String MECM00004 = "MECM00004";
	public static final String MECM00005 = "MECM00005";
	public static final String MECM00006 = "MECM00006";
	public static final String MECM00007 = "MECM00007";
	public static final String MECM00008 = "MECM00008";
	public static final String MECM00009 = "MECM00009";
	public static final String MECM00010 = "MECM00010";
	public static final String MECM00011 = "MECM00011";
	public static final String MECM00012 = "MECM00012";
	public static final String MECM00013 = "MECM00013";
	public static final String MECM00014 = "MECM00014";
	public static final String MECM00015 = "MECM00015";
	public static final String MECM00016 = "MECM00016";
	public static final String MECM00017 = "MECM00017";
	public static final String MECM00018 = "MECM00018";
	public static final String MECM00019 = "MECM00019";
	public static final String MECM00020 = "MECM00020";
	public static final String MECM00021 = "MECM00021";
	public static final String MECM00022 = "MECM00022";
	public static final String MECM00023 = "MECM00023";
	public static final String MECM00024 = "MECM00024";
	public static final String MECM00025 = "MECM00025";
	public static final String MECM00026 = "MECM00026";
	public static final String MECM00027 = "MECM00027";
	public static final String MECM00028 = "MECM00028";
	public static final String MECM00029 = "MECM00029";
	public static final String MECM00030 = "MECM00030";
	public static final String MECM00031 = "MECM00031";
	public static final String MECM00032 = "MECM00032";
	public static final String MECM00033 = "MECM00033";
	public static final String MECM00034 = "MECM00034";
	public static final String MECM00035 = "MECM00035";
	public static final String MECM00036 = "MECM00036";
	public static final String MECM00037 = "MECM00037";
	public static final String MECM00038 = "MECM00038";
	public static final String MECM00039 = "MECM00039";
	/**
	 * MECO runs from 00001 to 00093 with no gaps. It is the longest unbroken run in the file.
	 */
	public static final String MECO00001 = "MECO00001";
	public static final String MECO00002 = "MECO00002";
	public static final String MECO00003 = "MECO00003";
	public static final String MECO00004 = "MECO00004";
	public static final String MECO00005 = "MECO00005";
	public static final String MECO00006 = "MECO00006";
	public static final String MECO00007 = "MECO00007";
	public static final String MECO00008 = "MECO00008";
	public static final String MECO00009 = "MECO00009";
	public static final String MECO00010 = "MECO00010";
	public static final String MECO00011 = "MECO00011";
	public static final String MECO00012 = "MECO00012";
	public static final String MECO00013 = "MECO00013";
	public static final String MECO00014 = "MECO00014";
	public static final String MECO00015 = "MECO00015";
	public static final String MECO00016 = "MECO00016";
	public static final String MECO00017 = "MECO00017";
	public static final String MECO00018 = "MECO00018";
	public static final String MECO00019 = "MECO00019";
	public static final String MECO00020 = "MECO00020";
	public static final String MECO00021 = "MECO00021";
	public static final String MECO00022 = "MECO00022";
	public static final String MECO00023 = "MECO00023";
	public static final String MECO00024 = "MECO00024";
	public static final String MECO00025 = "MECO00025";
	public static final String MECO00026 = "MECO00026";
	public static final String MECO00027 = "MECO00027";
	public static final String MECO00028 = "MECO00028";
	public static final String MECO00029 = "MECO00029";
	public static final String MECO00030 = "MECO00030";
	public static final String MECO00031 = "MECO00031";
	public static final String MECO00032 = "MECO00032";
	public static final String MECO00033 = "MECO00033";
	public static final String MECO00034 = "MECO00034";
	public static final String MECO00035 = "MECO00035";
	public static final String MECO00036 = "MECO00036";
	public static final String MECO00037 = "MECO00037";
	public static final String MECO00038 = "MECO00038";
	public static final String MECO00039 = "MECO00039";
	public static final String MECO00040 = "MECO00040";
	public static final String MECO00041 = "MECO00041";
	public static final String MECO00042 = "MECO00042";
	public static final String MECO00043 = "MECO00043";
	public static final String MECO00044 = "MECO00044";
	public static final String MECO00045 = "MECO00045";
	public static final String MECO00046 = "MECO00046";
	public static final String MECO00047 = "MECO00047";
	public static final String MECO00048 = "MECO00048";
	public static final String MECO00049 = "MECO00049";
	public static final String MECO00050 = "MECO00050";
	public static final String MECO00051 = "MECO00051";
	public static final String MECO00052 = "MECO00052";
	public static final String MECO00053 = "MECO00053";
	public static final String MECO00054 = "MECO00054";
	public static final String MECO00055 = "MECO00055";
	public static final String MECO00056 = "MECO00056";
	public static final String MECO00057 = "MECO00057";
	public static final String MECO00058 = "MECO00058";
	public static final String MECO00059 = "MECO00059";
	public static final String MECO00060 = "MECO00060";
	public static final String MECO00061 = "MECO00061";
	public static final String MECO00062 = "MECO00062";
	public static final String MECO00063 = "MECO00063";
	public static final String MECO00064 = "MECO00064";
	public static final String MECO00065 = "MECO00065";
	public static final String MECO00066 = "MECO00066";
	public static final String MECO00067 = "MECO00067";
	public static final String MECO00068 = "MECO00068";
	public static final String MECO00069 = "MECO00069";
	public static final String MECO00070 = "MECO00070";
	public static final String MECO00071 = "MECO00071";
	public static final String MECO00072 = "MECO00072";
	public static final String MECO00073 = "MECO00073";
	public static final String MECO00074 = "MECO00074";
	public static final String MECO00075 = "MECO00075";
	public static final String MECO00076 = "MECO00076";
	public static final String MECO00077 = "MECO00077";
	public static final String MECO00078 = "MECO00078";
	public static final String MECO00079 = "MECO00079";
	public static final String MECO00080 = "MECO00080";
	public static final String MECO00081 = "MECO00081";
	public static final String MECO00082 = "MECO00082";
	public static final String MECO00083 = "MECO00083";
	public static final String MECO00084 = "MECO00084";
	public static final String MECO00085 = "MECO00085";
	public static final String MECO00086 = "MECO00086";
	public static final String MECO00087 = "MECO00087";
	public static final String MECO00088 = "MECO00088";
	public static final String MECO00089 = "MECO00089";
	public static final String MECO00090 = "MECO00090";
	public static final String MECO00091 = "MECO00091";
	public static final String MECO00092 = "MECO00092";
	public static final String MECO00093 = "MECO00093";
	/**
	 * MEDI starts with 00001 to 00016, then 00019 and 00024. It goes on through several widely
	 * spaced ranges down to 529. One more MEDI block, 03200 to 03209, sits at 668 to 677. A new
	 * MEDI number must therefore be checked in both places.
	 */
	public static final String MEDI00001 = "MEDI00001";
	public static final String MEDI00002 = "MEDI00002";
	public static final String MEDI00003 = "MEDI00003";
	public static final String MEDI00004 = "MEDI00004";
	public static final String MEDI00005 = "MEDI00005";
	public static final String MEDI00006 = "MEDI00006";
	public static final String MEDI00007 = "MEDI00007";
	public static final String MEDI00008 = "MEDI00008";
	public static final String MEDI00009 = "MEDI00009";
	public static final String MEDI00010 = "MEDI00010";
	public static final String MEDI00011 = "MEDI00011";
	public static final String MEDI00012 = "MEDI00012";
	public static final String MEDI00013 = "MEDI00013";
	public static final String MEDI00014 = "MEDI00014";
	public static final String MEDI00015 = "MEDI00015";
	public static final String MEDI00016 = "MEDI00016";
	public static final String MEDI00019 = "MEDI00019";
	public static final String MEDI00024 = "MEDI00024";
	/**
	 * MEDI here holds 01002, 01003, 01019, 01100, 01101, 01201, 01300, 01304 and 01305. The last
	 * three digits are not contiguous in any of these sub-runs, except 01002 to 01003, 01100 to
	 * 01101 and 01304 to 01305.
	 */
	public static final String MEDI01002 = "MEDI01002";
	public static final String MEDI01003 = "MEDI01003";
	public static final String MEDI01019 = "MEDI01019";
	public static final String MEDI01100 = "MEDI01100";
	public static final String MEDI01101 = "MEDI01101";
	public static final String MEDI01201 = "MEDI01201";
	public static final String MEDI01300 = "MEDI01300";
	public static final String MEDI01304 = "MEDI01304";
	public static final String MEDI01305 = "MEDI01305";
	/**
	 * MEDI 03xxx runs are 03000 to 03002, 03100 to 03106, 03300 to 03306, 03400 to 03402 and 03501
	 * to 03510. The 03200 range is missing from this block and appears only at 668 to 677.
	 */
	public static final String MEDI03000 = "MEDI03000";
	public static final String MEDI03001 = "MEDI03001";
	public static final String MEDI03002 = "MEDI03002";
	public static final String MEDI03100 = "MEDI03100";
	public static final String MEDI03101 = "MEDI03101";
	public static final String MEDI03102 = "MEDI03102";
	public static final String MEDI03103 = "MEDI03103";
	public static final String MEDI03104 = "MEDI03104";
	public static final String MEDI03105 = "MEDI03105";
	public static final String MEDI03106 = "MEDI03106";
	public static final String MEDI03300 = "MEDI03300";
	public static final String MEDI03301 = "MEDI03301";
	public static final String MEDI03302 = "MEDI03302";
	public static final String MEDI03303 = "MEDI03303";
	public static final String MEDI03304 = "MEDI03304";
	public static final String MEDI03305 = "MEDI03305";
	public static final String MEDI03306 = "MEDI03306";
	public static final String MEDI03400 = "MEDI03400";
	public static final String MEDI03401 = "MEDI03401";
	public static final String MEDI03402 = "MEDI03402";
	public static final String MEDI03501 = "MEDI03501";
	public static final String MEDI03502 = "MEDI03502";
	public static final String MEDI03503 = "MEDI03503";
	public static final String MEDI03504 = "MEDI03504";
	public static final String MEDI03505 = "MEDI03505";
	public static final String MEDI03506 = "MEDI03506";
	public static final String MEDI03507 = "MEDI03507";
	public static final String MEDI03508 = "MEDI03508";
	public static final String MEDI03509 = "MEDI03509";
	public static final String MEDI03510 = "MEDI03510";
	/**
	 * MEDI 1xxxx holds only 10006, 10009, 11001 and 11004 to 11007.
	 */
	public static final String MEDI10006 = "MEDI10006";
	public static final String MEDI10009 = "MEDI10009";
	public static final String MEDI11001 = "MEDI11001";
	public static final String MEDI11004 = "MEDI11004";
	public static final String MEDI11005 = "MEDI11005";
	public static final String MEDI11006 = "MEDI11006";
	public static final String MEDI11007 = "MEDI11007";
	/**
	 * MEDI 20000 to 20009 are all present here. The 201xx sub-run that follows skips 20102,
	 * holding only 20100, 20101 and 20103 to 20105.
	 */
	public static final String MEDI20000 = "MEDI20000";
	public static final String MEDI20001 = "MEDI20001";
	public static final String MEDI20002 = "MEDI20002";
	public static final String MEDI20003 = "MEDI20003";
	public static final String MEDI20004 = "MEDI20004";
	public static final String MEDI20005 = "MEDI20005";
	public static final String MEDI20006 = "MEDI20006";
	public static final String MEDI20007 = "MEDI20007";
	public static final String MEDI20008 = "MEDI20008";
	public static final String MEDI20009 = "MEDI20009";
	public static final String MEDI20100 = "MEDI20100";
	public static final String MEDI20101 = "MEDI20101";
	public static final String MEDI20103 = "MEDI20103";
	public static final String MEDI20104 = "MEDI20104";
	public static final String MEDI20105 = "MEDI20105";
	/**
	 * MEDI 20200 to 20219 are present except 20216.
	 */
	public static final String MEDI20200 = "MEDI20200";
	public static final String MEDI20201 = "MEDI20201";
	public static final String MEDI20202 = "MEDI20202";
	public static final String MEDI20203 = "MEDI20203";
	public static final String MEDI20204 = "MEDI20204";
	public static final String MEDI20205 = "MEDI20205";
	public static final String MEDI20206 = "MEDI20206";
	public static final String MEDI20207 = "MEDI20207";
	public static final String MEDI20208 = "MEDI20208";
	public static final String MEDI20209 = "MEDI20209";
	public static final String MEDI20210 = "MEDI20210";
	public static final String MEDI20211 = "MEDI20211";
	public static final String MEDI20212 = "MEDI20212";
	public static final String MEDI20213 = "MEDI20213";
	public static final String MEDI20214 = "MEDI20214";
	public static final String MEDI20215 = "MEDI20215";
	public static final String MEDI20217 = "MEDI20217";
	public static final String MEDI20218 = "MEDI20218";
	public static final String MEDI20219 = "MEDI20219";
	/**
	 * MEDI 203xx holds 20300 to 20303, 20312 to 20315, 20317 and 20318. So 20304 to 20311 and
	 * 20316 are not declared.
	 */
	public static final String MEDI20300 = "MEDI20300";
	public static final String MEDI20301 = "MEDI20301";
	public static final String MEDI20302 = "MEDI20302";
	public static final String MEDI20303 = "MEDI20303";
	public static final String MEDI20312 = "MEDI20312";
	public static final String MEDI20313 = "MEDI20313";
	public static final String MEDI20314 = "MEDI20314";
	public static final String MEDI20315 = "MEDI20315";
	public static final String MEDI20317 = "MEDI20317";
	public static final String MEDI20318 = "MEDI20318";
	/**
	 * MEDI 204xx holds 20400 to 20404, 20406, 20407, 20409 to 20411, 20413 to 20418, 20421, 20424
	 * to 20426 and 20430. Numbers not listed there are free.
	 */
	public static final String MEDI20400 = "MEDI20400";
	public static final String MEDI20401 = "MEDI20401";
	public static final String MEDI20402 = "MEDI20402";
	public static final String MEDI20403 = "MEDI20403";
	public static final String MEDI20404 = "MEDI20404";
	public static final String MEDI20406 = "MEDI20406";
	public static final String MEDI20407 = "MEDI20407";
	public static final String MEDI20409 = "MEDI20409";
	public static final String MEDI20410 = "MEDI20410";
	public static final String MEDI20411 = "MEDI20411";
	public static final String MEDI20413 = "MEDI20413";
	public static final String MEDI20414 = "MEDI20414";
	public static final String MEDI20415 = "MEDI20415";
	public static final String MEDI20416 = "MEDI20416";
	public static final String MEDI20417 = "MEDI20417";
	public static final String MEDI20418 = "MEDI20418";
	public static final String MEDI20421 = "MEDI20421";
	public static final String MEDI20424 = "MEDI20424";
	public static final String MEDI20425 = "MEDI20425";
	public static final String MEDI20426 = "MEDI20426";
	public static final String MEDI20430 = "MEDI20430";
	/**
	 * MEDI 205xx holds 20500, 20502, 20504 and 20505. MEDI 206xx holds 20600, 20602 and 20604 to
	 * 20608.
	 */
	public static final String MEDI20500 = "MEDI20500";
	public static final String MEDI20502 = "MEDI20502";
	public static final String MEDI20504 = "MEDI20504";
	public static final String MEDI20505 = "MEDI20505";
	public static final String MEDI20600 = "MEDI20600";
	public static final String MEDI20602 = "MEDI20602";
	public static final String MEDI20604 = "MEDI20604";
	public static final String MEDI20605 = "MEDI20605";
	public static final String MEDI20606 = "MEDI20606";
	public static final String MEDI20607 = "MEDI20607";
	public static final String MEDI20608 = "MEDI20608";
	/**
	 * MEDI 207xx holds 20700, 20702, 20704, 20708 to 20710, 20713 and 20714.
	 */
	public static final String MEDI20700 = "MEDI20700";
	public static final String MEDI20702 = "MEDI20702";
	public static final String MEDI20704 = "MEDI20704";
	public static final String MEDI20708 = "MEDI20708";
	public static final String MEDI20709 = "MEDI20709";
	public static final String MEDI20710 = "MEDI20710";
	public static final String MEDI20713 = "MEDI20713";
	public static final String MEDI20714 = "MEDI20714";
	/**
	 * MEDI 21000 is the only MEDI number in the 210xx range.
	 */
	public static final String MEDI21000 = "MEDI21000";
	/**
	 * MEDI 211xx holds 21104 and 21109 to 21111. The MDDI names at 176 to 186 use 21105 to 21108
	 * and 21113 to 21119, so no 211xx number appears under both prefixes.
	 */
	public static final String MEDI21104 = "MEDI21104";
	public static final String MEDI21109 = "MEDI21109";
	public static final String MEDI21110 = "MEDI21110";
	public static final String MEDI21111 = "MEDI21111";
	/**
	 * MEDI 21200 to 21203 are all present and end the large MEDI block.
	 */
	public static final String MEDI21200 = "MEDI21200";
	public static final String MEDI21201 = "MEDI21201";
	public static final String MEDI21202 = "MEDI21202";
	public static final String MEDI21203 = "MEDI21203";
	/**
	 * MEMB runs from 00001 to 00055 with no gaps.
	 */
	public static final String MEMB00001 = "MEMB00001";
	public static final String MEMB00002 = "MEMB00002";
	public static final String MEMB00003 = "MEMB00003";
	public static final String MEMB00004 = "MEMB00004";
	public static final String MEMB00005 = "MEMB00005";
	public static final String MEMB00006 = "MEMB00006";
	public static final String MEMB00007 = "MEMB00007";
	public static final String MEMB00008 = "MEMB00008";
	public static final String MEMB00009 = "MEMB00009";
	public static final String MEMB00010 = "MEMB00010";
	public static final String MEMB00011 = "MEMB00011";
	public static final String MEMB00012 = "MEMB00012";
	public static final String MEMB00013 = "MEMB00013";
	public static final String MEMB00014 = "MEMB00014";
	public static final String MEMB00015 = "MEMB00015";
	public static final String MEMB00016 = "MEMB00016";
	public static final String MEMB00017 = "MEMB00017";
	public static final String MEMB00018 = "MEMB00018";
	public static final String MEMB00019 = "MEMB00019";
	public static final String MEMB00020 = "MEMB00020";
	public static final String MEMB00021 = "MEMB00021";
	public static final String MEMB00022 = "MEMB00022";
	public static final String MEMB00023 = "MEMB00023";
	public static final String MEMB00024 = "MEMB00024";
	public static final String MEMB00025 = "MEMB00025";
	public static final String MEMB00026 = "MEMB00026";
	public static final String MEMB00027 = "MEMB00027";
	public static final String MEMB00028 = "MEMB00028";
	public static final String MEMB00029 = "MEMB00029";
	public static final String MEMB00030 = "MEMB00030";
	public static final String MEMB00031 = "MEMB00031";
	public static final String MEMB00032 = "MEMB00032";
	public static final String MEMB00033 = "MEMB00033";
	public static final String MEMB00034 = "MEMB00034";
	public static final String MEMB00035 = "MEMB00035";
	public static final String MEMB00036 = "MEMB00036";
	public static final String MEMB00037 = "MEMB00037";
	public static final String MEMB00038 = "MEMB00038";
	public static final String MEMB00039 = "MEMB00039";
	public static final String MEMB00040 = "MEMB00040";
	public static final String MEMB00041 = "MEMB00041";
	public static final String MEMB00042 = "MEMB00042";
	public static final String MEMB00043 = "MEMB00043";
	public static final String MEMB00044 = "MEMB00044";
	public static final String MEMB00045 = "MEMB00045";
	public static final String MEMB00046 = "MEMB00046";
	public static final String MEMB00047 = "MEMB00047";
	public static final String MEMB00048 = "MEMB00048";
	public static final String MEMB00049 = "MEMB00049";
	public static final String MEMB00050 = "MEMB00050";
	public static final String MEMB00051 = "MEMB00051";
	public static final String MEMB00052 = "MEMB00052";
	public static final String MEMB00053 = "MEMB00053";
	public static final String MEMB00054 = "MEMB00054";
	public static final String MEMB00055 = "MEMB00055";
	/**
	 * MEME runs from 00001 to 00011 with no gaps.
	 */
	public static final String MEME00001 = "MEME00001";
	public static final String MEME00002 = "MEME00002";
	public static final String MEME00003 = "MEME00003";
	public static final String MEME00004 = "MEME00004";
	public static final String MEME00005 = "MEME00005";
	public static final String MEME00006 = "MEME00006";
	public static final String MEME00007 = "MEME00007";
	public static final String MEME00008 = "MEME00008";
	public static final String MEME00009 = "MEME00009";
	public static final String MEME00010 = "MEME00010";
	public static final String MEME00011 = "MEME00011";
	/**
	 * MEPT00024 and MEPT00025 are declared apart from the other MEPT names at 996 to 1013. Across
	 * MEPT, MIPT and MWPT, each number from 00001 to 00031 appears under exactly one prefix. MEPT
	 * holds 00001 to 00004, 00007, 00008, 00011 to 00022, 00024 and 00025.
	 */
	public static final String MEPT00024 = "MEPT00024";
  public static final String MEPT00025 = "MEPT00025";

  /**
   * MEST runs from 00001 to 00005. MIST at 1022 covers 00001 to 00006 and MWST at 1035 holds
   * 00006, so unlike the PT group, these numbers are shared between prefixes.
   */
  public static final String MEST00001 = "MEST00001";
  public static final String MEST00002 = "MEST00002";
  public static final String MEST00003 = "MEST00003";
  public static final String MEST00004 = "MEST00004";
  public static final String MEST00005 = "MEST00005";

  /**
   * MEDA holds 00002 to 00017, 00019 to 00021, 00200 to 00204, 00300 to 00305 and 00307 to 00311.
   * It also holds 00400 to 00403 and a string of 2xxxx numbers, so 00001, 00018 and 00306 are not
   * declared.
   */
  public static final String MEDA00002 = "MEDA00002";
  public static final String MEDA00003 = "MEDA00003";
  public static final String MEDA00004 = "MEDA00004";
  public static final String MEDA00005 = "MEDA00005";
  public static final String MEDA00006 = "MEDA00006";
  public static final String MEDA00007 = "MEDA00007";
  public static final String MEDA00008 = "MEDA00008";
  public static final String MEDA00009 = "MEDA00009";
  public static final String MEDA00010 = "MEDA00010";
  public static final String MEDA00011 = "MEDA00011";
  public static final String MEDA00012 = "MEDA00012";
  public static final String MEDA00013 = "MEDA00013";
  public static final String MEDA00014 = "MEDA00014";
  public static final String MEDA00015 = "MEDA00015";
  public static final String MEDA00016 = "MEDA00016";
  public static final String MEDA00017 = "MEDA00017";
  public static final String MEDA00019 = "MEDA00019";
  public static final String MEDA00020 = "MEDA00020";
  public static final String MEDA00021 = "MEDA00021";
  public static final String MEDA00200 = "MEDA00200";
  public static final String MEDA00201 = "MEDA00201";
  public static final String MEDA00202 = "MEDA00202";
  public static final String MEDA00203 = "MEDA00203";
  public static final String MEDA00204 = "MEDA00204";
  public static final String MEDA00300 = "MEDA00300";
  public static final String MEDA00301 = "MEDA00301";
  public static final String MEDA00302 = "MEDA00302";
  public static final String MEDA00303 = "MEDA00303";
  public static final String MEDA00304 = "MEDA00304";
  public static final String MEDA00305 = "MEDA00305";
  public static final String MEDA00307 = "MEDA00307";
  public static final String MEDA00308 = "MEDA00308";
  public static final String MEDA00309 = "MEDA00309";
  public static final String MEDA00310 = "MEDA00310";
  public static final String MEDA00311 = "MEDA00311";
  public static final String MEDA00400 = "MEDA00400";
  public static final String MEDA00401 = "MEDA00401";
  public static final String MEDA00402 = "MEDA00402";
  public static final String MEDA00403 = "MEDA00403";
  /**
   * MEDA 2xxxx numbers are mostly hundreds: 20100 to 20600, 20800, 20900, 21500, 21600, 21700,
   * 21800, 21900, 22000, 22200 and 22400. Only 20700 to 20704, 21704, 21705 and 21801 add finer
   * steps. MIDA at 828 to 831 reuses 20600, 21700, 22000 and 22200 under its own prefix.
   */
  public static final String MEDA20100 = "MEDA20100";
  public static final String MEDA20200 = "MEDA20200";
  public static final String MEDA20300 = "MEDA20300";
  public static final String MEDA20400 = "MEDA20400";
  public static final String MEDA20500 = "MEDA20500";
  public static final String MEDA20600 = "MEDA20600";
  public static final String MEDA20700 = "MEDA20700";
  public static final String MEDA20701 = "MEDA20701";
  public static final String MEDA20702 = "MEDA20702";
  public static final String MEDA20703 = "MEDA20703";
  public static final String MEDA20704 = "MEDA20704";
  public static final String MEDA20800 = "MEDA20800";
  public static final String MEDA20900 = "MEDA20900";
  public static final String MEDA21500 = "MEDA21500";
  public static final String MEDA21600 = "MEDA21600";
  public static final String MEDA21700 = "MEDA21700";
  public static final String MEDA21704 = "MEDA21704";
  public static final String MEDA21705 = "MEDA21705";
  public static final String MEDA21800 = "MEDA21800";
  public static final String MEDA21801 = "MEDA21801";
  public static final String MEDA21900 = "MEDA21900";
  public static final String MEDA22000 = "MEDA22000";
  public static final String MEDA22200 = "MEDA22200";
  public static final String MEDA22400 = "MEDA22400";
  /**
   * MEDI03200 to 03209 are declared here inside the MEDA block, not with the other MEDI names at
   * 373 to 529. They are the only MEDI numbers in the 032xx range.
   */
  public static final String MEDI03200 = "MEDI03200";
  public static final String MEDI03201 = "MEDI03201";
  public static final String MEDI03202 = "MEDI03202";
  public static final String MEDI03203 = "MEDI03203";
  public static final String MEDI03204 = "MEDI03204";
  public static final String MEDI03205 = "MEDI03205";
  public static final String MEDI03206 = "MEDI03206";
  public static final String MEDI03207 = "MEDI03207";
  public static final String MEDI03208 = "MEDI03208";
  public static final String MEDI03209 = "MEDI03209";

  /**
   * MENU runs from 00001 to 00007 with no gaps.
   */
  public static final String MENU00001 = "MENU00001";
  public static final String MENU00002 = "MENU00002";
  public static final String MENU00003 = "MENU00003";
  public static final String MENU00004 = "MENU00004";
  public static final String MENU00005 = "MENU00005";
  public static final String MENU00006 = "MENU00006";
  public static final String MENU00007 = "MENU00007";

  /**
   * MEBA runs from 00001 to 00007 with no gaps.
   */
  public static final String MEBA00001 = "MEBA00001";
  public static final String MEBA00002 = "MEBA00002";
  public static final String MEBA00003 = "MEBA00003";
  public static final String MEBA00004 = "MEBA00004";
  public static final String MEBA00005 = "MEBA00005";
  public static final String MEBA00006 = "MEBA00006";
  public static final String MEBA00007 = "MEBA00007";

  /**
   * MESY00005 stands alone here, while MESY00001 to 00004 follow at 840 to 843. Together they
   * cover 00001 to 00005.
   */
  public static final String MESY00005 = "MESY00005";

  /**
   * This block fills in MEAC 00002 to 00021 and 00023 around the numbers declared at 217 to 224.
   * Adding any of 00001 to 00029 again would fail to compile, because the field names would clash.
   */
  public static final String MEAC00002 = "MEAC00002";
  public static final String MEAC00003 = "MEAC00003";
  public static final String MEAC00004 = "MEAC00004";
  public static final String MEAC00005 = "MEAC00005";
  public static final String MEAC00006 = "MEAC00006";
  public static final String MEAC00007 = "MEAC00007";
  public static final String MEAC00008 = "MEAC00008";
  public static final String MEAC00009 = "MEAC00009";
  public static final String MEAC00010 = "MEAC00010";
  public static final String MEAC00011 = "MEAC00011";
  public static final String MEAC00012 = "MEAC00012";
  public static final String MEAC00013 = "MEAC00013";
  public static final String MEAC00014 = "MEAC00014";
  public static final String MEAC00015 = "MEAC00015";
  public static final String MEAC00016 = "MEAC00016";
  public static final String MEAC00017 = "MEAC00017";
  public static final String MEAC00018 = "MEAC00018";
  public static final String MEAC00019 = "MEAC00019";
  public static final String MEAC00020 = "MEAC00020";
  public static final String MEAC00021 = "MEAC00021";
  public static final String MEAC00023 = "MEAC00023";

  /**
   * MIAC runs 00001 to 00040 here and continues 00041 to 00054 after a blank line.
   */
  public static final String MIAC00001 = "MIAC00001";
  public static final String MIAC00002 = "MIAC00002";
  public static final String MIAC00003 = "MIAC00003";
  public static final String MIAC00004 = "MIAC00004";
  public static final String MIAC00005 = "MIAC00005";
  public static final String MIAC00006 = "MIAC00006";
  public static final String MIAC00007 = "MIAC00007";
  public static final String MIAC00008 = "MIAC00008";
  public static final String MIAC00009 = "MIAC00009";
  public static final String MIAC00010 = "MIAC00010";
  public static final String MIAC00011 = "MIAC00011";
  public static final String MIAC00012 = "MIAC00012";
  public static final String MIAC00013 = "MIAC00013";
  public static final String MIAC00014 = "MIAC00014";
  public static final String MIAC00015 = "MIAC00015";
  public static final String MIAC00016 = "MIAC00016";
  public static final String MIAC00017 = "MIAC00017";
  public static final String MIAC00018 = "MIAC00018";
  public static final String MIAC00019 = "MIAC00019";
  public static final String MIAC00020 = "MIAC00020";
  public static final String MIAC00021 = "MIAC00021";
  public static final String MIAC00022 = "MIAC00022";
  public static final String MIAC00023 = "MIAC00023";
  public static final String MIAC00024 = "MIAC00024";
  public static final String MIAC00025 = "MIAC00025";
  public static final String MIAC00026 = "MIAC00026";
  public static final String MIAC00027 = "MIAC00027";
  public static final String MIAC00028 = "MIAC00028";
  public static final String MIAC00029 = "MIAC00029";
  public static final String MIAC00030 = "MIAC00030";
  public static final String MIAC00031 = "MIAC00031";
  public static final String MIAC00032 = "MIAC00032";
  public static final String MIAC00033 = "MIAC00033";
  public static final String MIAC00034 = "MIAC00034";
  public static final String MIAC00035 = "MIAC00035";
  public static final String MIAC00036 = "MIAC00036";
  public static final String MIAC00037 = "MIAC00037";
  public static final String MIAC00038 = "MIAC00038";
  public static final String MIAC00039 = "MIAC00039";
  public static final String MIAC00040 = "MIAC00040";

  public static final String MIAC00041 = "MIAC00041";
  public static final String MIAC00042 = "MIAC00042";
  public static final String MIAC00043 = "MIAC00043";
  public static final String MIAC00044 = "MIAC00044";
  public static final String MIAC00045 = "MIAC00045";
  public static final String MIAC00046 = "MIAC00046";
  public static final String MIAC00047 = "MIAC00047";
  public static final String MIAC00048 = "MIAC00048";
  public static final String MIAC00049 = "MIAC00049";
  public static final String MIAC00050 = "MIAC00050";
  public static final String MIAC00051 = "MIAC00051";
  public static final String MIAC00052 = "MIAC00052";
  public static final String MIAC00053 = "MIAC00053";
  public static final String MIAC00054 = "MIAC00054";

  /**
   * MICO runs from 00001 to 00027 with no gaps, then jumps to 99999. That is the highest number in
   * the file, so new MICO entries should go between 00027 and 99999 rather than after it.
   */
  public static final String MICO00001 = "MICO00001";
  public static final String MICO00002 = "MICO00002";
  public static final String MICO00003 = "MICO00003";
  public static final String MICO00004 = "MICO00004";
  public static final String MICO00005 = "MICO00005";
  public static final String MICO00006 = "MICO00006";
  public static final String MICO00007 = "MICO00007";
  public static final String MICO00008 = "MICO00008";
  public static final String MICO00009 = "MICO00009";
  public static final String MICO00010 = "MICO00010";
  public static final String MICO00011 = "MICO00011";
  public static final String MICO00012 = "MICO00012";
  public static final String MICO00013 = "MICO00013";
  public static final String MICO00014 = "MICO00014";
  public static final String MICO00015 = "MICO00015";
  public static final String MICO00016 = "MICO00016";
  public static final String MICO00017 = "MICO00017";
  public static final String MICO00018 = "MICO00018";
  public static final String MICO00019 = "MICO00019";
  public static final String MICO00020 = "MICO00020";
  public static final String MICO00021 = "MICO00021";
  public static final String MICO00022 = "MICO00022";
  public static final String MICO00023 = "MICO00023";
  public static final String MICO00024 = "MICO00024";
  public static final String MICO00025 = "MICO00025";
  public static final String MICO00026 = "MICO00026";
  public static final String MICO00027 = "MICO00027";
  public static final String MICO99999 = "MICO99999";

  /**
   * MIDA holds 00001 to 00015, 00020 to 00022, 00200, 00202 and 00203. It also holds four 2xxxx
   * numbers, so 00016 to 00019 and 00201 are not declared.
   */
  public static final String MIDA00001 = "MIDA00001";
  public static final String MIDA00002 = "MIDA00002";
  public static final String MIDA00003 = "MIDA00003";
  public static final String MIDA00004 = "MIDA00004";
  public static final String MIDA00005 = "MIDA00005";
  public static final String MIDA00006 = "MIDA00006";
  public static final String MIDA00007 = "MIDA00007";
  public static final String MIDA00008 = "MIDA00008";
  public static final String MIDA00009 = "MIDA00009";
  public static final String MIDA00010 = "MIDA00010";
  public static final String MIDA00011 = "MIDA00011";
  public static final String MIDA00012 = "MIDA00012";
  public static final String MIDA00013 = "MIDA00013";
  public static final String MIDA00014 = "MIDA00014";
  public static final String MIDA00015 = "MIDA00015";
  public static final String MIDA00020 = "MIDA00020";
  public static final String MIDA00021 = "MIDA00021";
  public static final String MIDA00022 = "MIDA00022";
  public static final String MIDA00200 = "MIDA00200";
  public static final String MIDA00202 = "MIDA00202";
  public static final String MIDA00203 = "MIDA00203";
  public static final String MIDA20600 = "MIDA20600";
  public static final String MIDA21700 = "MIDA21700";
  public static final String MIDA22000 = "MIDA22000";
  public static final String MIDA22200 = "MIDA22200";

  /**
   * MICM runs from 00001 to 00003. MINU on the next block holds 00001 and 00002.
   */
  public static final String MICM00001 = "MICM00001";
  public static final String MICM00002 = "MICM00002";
  public static final String MICM00003 = "MICM00003";

  public static final String MINU00001 = "MINU00001";
  public static final String MINU00002 = "MINU00002";

  /**
   * MESY 00001 to 00004 are declared here, and MESY00005 sits apart at 695.
   */
  public static final String MESY00001 = "MESY00001";
  public static final String MESY00002 = "MESY00002";
  public static final String MESY00003 = "MESY00003";
  public static final String MESY00004 = "MESY00004";

  /**
   * MISY runs from 00001 to 00003.
   */
  public static final String MISY00001 = "MISY00001";
  public static final String MISY00002 = "MISY00002";
  public static final String MISY00003 = "MISY00003";

  /**
   * MWAC holds 00001, 00002, 00005 to 00009 and 00013 to 00015. So 00003, 00004 and 00010 to 00012
   * are free.
   */
  public static final String MWAC00001 = "MWAC00001";
  public static final String MWAC00002 = "MWAC00002";
  public static final String MWAC00005 = "MWAC00005";
  public static final String MWAC00006 = "MWAC00006";
  public static final String MWAC00007 = "MWAC00007";
  public static final String MWAC00008 = "MWAC00008";
  public static final String MWAC00009 = "MWAC00009";
  public static final String MWAC00013 = "MWAC00013";
  public static final String MWAC00014 = "MWAC00014";
  public static final String MWAC00015 = "MWAC00015";

  /**
   * MWCO runs from 00001 to 00011 with no gaps.
   */
  public static final String MWCO00001 = "MWCO00001";
  public static final String MWCO00002 = "MWCO00002";
  public static final String MWCO00003 = "MWCO00003";
  public static final String MWCO00004 = "MWCO00004";
  public static final String MWCO00005 = "MWCO00005";
  public static final String MWCO00006 = "MWCO00006";
  public static final String MWCO00007 = "MWCO00007";
  public static final String MWCO00008 = "MWCO00008";
  public static final String MWCO00009 = "MWCO00009";
  public static final String MWCO00010 = "MWCO00010";
  public static final String MWCO00011 = "MWCO00011";

  /**
   * This block mixes MWDI and MIDI names in one numeric order. The MIDI names are 00023, 11009,
   * 11010 and 20417, placed among the MWDI names, so a MIDI number must also be checked here and
   * not only in the MIDI blocks below.
   */
  public static final String MWDI00001 = "MWDI00001";
  public static final String MWDI00022 = "MWDI00022";
  public static final String MIDI00023 = "MIDI00023";
  public static final String MWDI10000 = "MWDI10000";
  public static final String MWDI10005 = "MWDI10005";
  public static final String MWDI10010 = "MWDI10010";
  public static final String MWDI10011 = "MWDI10011";
  public static final String MWDI11000 = "MWDI11000";
  public static final String MWDI11001 = "MWDI11001";
  public static final String MIDI11009 = "MIDI11009";
  public static final String MIDI11010 = "MIDI11010";
  /**
   * MWDI 2xxxx here holds 20004, 20005, 20106, 20201, 20304 to 20310, 20400, 20412, 20427 and
   * 20429. Further MWDI names are at 1037 (20401), 1048 to 1051 (20700 to 20703), 1053 to 1055 and
   * 1152 (20016).
   */
  public static final String MWDI20004 = "MWDI20004";
  public static final String MWDI20005 = "MWDI20005";
  public static final String MWDI20106 = "MWDI20106";
  public static final String MWDI20201 = "MWDI20201";
  public static final String MWDI20304 = "MWDI20304";
  public static final String MWDI20305 = "MWDI20305";
  public static final String MWDI20306 = "MWDI20306";
  public static final String MWDI20307 = "MWDI20307";
  public static final String MWDI20308 = "MWDI20308";
  public static final String MWDI20309 = "MWDI20309";
  public static final String MWDI20310 = "MWDI20310";
  public static final String MWDI20400 = "MWDI20400";
  public static final String MWDI20412 = "MWDI20412";
  public static final String MIDI20417 = "MIDI20417";
  public static final String MWDI20427 = "MWDI20427";
  public static final String MWDI20429 = "MWDI20429";

  /**
   * MIDI holds 00017, 00020, 00021, 01100, 10000 to 10002, 10007, 10008 and 11001 here. 11002,
   * 11003 and 11008 follow after a blank line, and 11009 and 11010 sit in the MWDI block at 881 to
   * 882, so together they cover 11001 to 11003 and 11008 to 11010.
   */
  public static final String MIDI00017 = "MIDI00017";
  public static final String MIDI00020 = "MIDI00020";
  public static final String MIDI00021 = "MIDI00021";
  public static final String MIDI01100 = "MIDI01100";
  public static final String MIDI10000 = "MIDI10000";
  public static final String MIDI10001 = "MIDI10001";
  public static final String MIDI10002 = "MIDI10002";
  public static final String MIDI10007 = "MIDI10007";
  public static final String MIDI10008 = "MIDI10008";
  public static final String MIDI11001 = "MIDI11001";

  public static final String MIDI11002 = "MIDI11002";
  public static final String MIDI11003 = "MIDI11003";
  public static final String MIDI11008 = "MIDI11008";

  /**
   * MIDI 20000 and 20010 to 20013 start here. MIDI20014 and 20015 are declared at 1150 to 1151,
   * and MWDI20016 takes the next number there.
   */
  public static final String MIDI20000 = "MIDI20000";
  public static final String MIDI20010 = "MIDI20010";
  public static final String MIDI20011 = "MIDI20011";
  public static final String MIDI20012 = "MIDI20012";
  public static final String MIDI20013 = "MIDI20013";
  /**
   * MIDI 201xx and 202xx are 20100, 20102, 20200 to 20209, 20215 and 20216. MIDI 203xx and 204xx
   * are 20300 to 20302, 20400 to 20403, 20418 to 20420, 20422, 20423, 20428 and 20431.
   */
  public static final String MIDI20100 = "MIDI20100";
  public static final String MIDI20102 = "MIDI20102";
  public static final String MIDI20200 = "MIDI20200";
  public static final String MIDI20201 = "MIDI20201";
  public static final String MIDI20202 = "MIDI20202";
  public static final String MIDI20203 = "MIDI20203";
  public static final String MIDI20204 = "MIDI20204";
  public static final String MIDI20205 = "MIDI20205";
  public static final String MIDI20206 = "MIDI20206";
  public static final String MIDI20207 = "MIDI20207";
  public static final String MIDI20208 = "MIDI20208";
  public static final String MIDI20209 = "MIDI20209";
  public static final String MIDI20215 = "MIDI20215";
  public static final String MIDI20216 = "MIDI20216";
  public static final String MIDI20300 = "MIDI20300";
  public static final String MIDI20301 = "MIDI20301";
  public static final String MIDI20302 = "MIDI20302";
  public static final String MIDI20400 = "MIDI20400";
  public static final String MIDI20401 = "MIDI20401";
  public static final String MIDI20402 = "MIDI20402";
  public static final String MIDI20403 = "MIDI20403";
  public static final String MIDI20418 = "MIDI20418";
  public static final String MIDI20419 = "MIDI20419";
  public static final String MIDI20420 = "MIDI20420";
  public static final String MIDI20422 = "MIDI20422";
  public static final String MIDI20423 = "MIDI20423";
  public static final String MIDI20428 = "MIDI20428";
  public static final String MIDI20431 = "MIDI20431";
  /**
   * MIDI 20500, 20600, 20700 to 20702 and 20710 close the 20xxx run. No MIDI number falls between
   * 20710 and 21002.
   */
  public static final String MIDI20500 = "MIDI20500";
  public static final String MIDI20600 = "MIDI20600";
  public static final String MIDI20700 = "MIDI20700";
  public static final String MIDI20701 = "MIDI20701";
  public static final String MIDI20702 = "MIDI20702";
  public static final String MIDI20710 = "MIDI20710";

  /**
   * MIDI 21xxx here holds 21002, 21100, 21102, 21103, 21120, 21200, 21202, 21204 and 21206.
   * MIDI21205 is declared at 187.
   */
  public static final String MIDI21002 = "MIDI21002";
  public static final String MIDI21100 = "MIDI21100";
  public static final String MIDI21102 = "MIDI21102";
  public static final String MIDI21103 = "MIDI21103";
  public static final String MIDI21120 = "MIDI21120";
  public static final String MIDI21200 = "MIDI21200";
  public static final String MIDI21202 = "MIDI21202";
  public static final String MIDI21204 = "MIDI21204";
  public static final String MIDI21206 = "MIDI21206";

  /**
   * MIMB runs from 00000 to 00024 with no gaps. It is the only group in the file that starts at
   * 00000 rather than 00001, so it holds 25 names.
   */
  public static final String MIMB00000 = "MIMB00000";
  public static final String MIMB00001 = "MIMB00001";
  public static final String MIMB00002 = "MIMB00002";
  public static final String MIMB00003 = "MIMB00003";
  public static final String MIMB00004 = "MIMB00004";
  public static final String MIMB00005 = "MIMB00005";
  public static final String MIMB00006 = "MIMB00006";
  public static final String MIMB00007 = "MIMB00007";
  public static final String MIMB00008 = "MIMB00008";
  public static final String MIMB00009 = "MIMB00009";
  public static final String MIMB00010 = "MIMB00010";
  public static final String MIMB00011 = "MIMB00011";
  public static final String MIMB00012 = "MIMB00012";
  public static final String MIMB00013 = "MIMB00013";
  public static final String MIMB00014 = "MIMB00014";
  public static final String MIMB00015 = "MIMB00015";
  public static final String MIMB00016 = "MIMB00016";
  public static final String MIMB00017 = "MIMB00017";
  public static final String MIMB00018 = "MIMB00018";
  public static final String MIMB00019 = "MIMB00019";
  public static final String MIMB00020 = "MIMB00020";
  public static final String MIMB00021 = "MIMB00021";
  public static final String MIMB00022 = "MIMB00022";
  public static final String MIMB00023 = "MIMB00023";
  public static final String MIMB00024 = "MIMB00024";

  /**
   * MIME 00001 to 00004 are declared here, and MIME00005 sits alone at 1112.
   */
  public static final String MIME00001 = "MIME00001";
  public static final String MIME00002 = "MIME00002";
  public static final String MIME00003 = "MIME00003";
  public static final String MIME00004 = "MIME00004";

  /**
   * MEPT 00001 to 00004, 00007, 00008 and 00011 to 00022 are declared here. The numbers left out
   * are taken by MIPT00005 and 00006 at 1029, MWPT00009 and 00010 at 1032, and MEPT00024 and 00025
   * at 596.
   */
  public static final String MEPT00001 = "MEPT00001";
  public static final String MEPT00002 = "MEPT00002";
  public static final String MEPT00003 = "MEPT00003";
  public static final String MEPT00004 = "MEPT00004";
  public static final String MEPT00007 = "MEPT00007";
  public static final String MEPT00008 = "MEPT00008";
  public static final String MEPT00011 = "MEPT00011";
  public static final String MEPT00012 = "MEPT00012";
  public static final String MEPT00013 = "MEPT00013";
  public static final String MEPT00014 = "MEPT00014";
  public static final String MEPT00015 = "MEPT00015";
  public static final String MEPT00016 = "MEPT00016";
  public static final String MEPT00017 = "MEPT00017";
  public static final String MEPT00018 = "MEPT00018";
  public static final String MEPT00019 = "MEPT00019";
  public static final String MEPT00020 = "MEPT00020";
  public static final String MEPT00021 = "MEPT00021";
  public static final String MEPT00022 = "MEPT00022";
  /**
   * MIPT00023 and 00026 to 00031 continue straight after MEPT00022 without a blank line. They fill
   * the PT numbers not used by MEPT, so 00023 and 00026 to 00031 each appear once across MEPT,
   * MIPT and MWPT.
   */
  public static final String MIPT00023 = "MIPT00023";
  public static final String MIPT00026 = "MIPT00026";
  public static final String MIPT00027 = "MIPT00027";
  public static final String MIPT00028 = "MIPT00028";
  public static final String MIPT00029 = "MIPT00029";
  public static final String MIPT00030 = "MIPT00030";
  public static final String MIPT00031 = "MIPT00031";

  /**
   * MIST runs from 00001 to 00006 with no gaps.
   */
  public static final String MIST00001 = "MIST00001";
  public static final String MIST00002 = "MIST00002";
  public static final String MIST00003 = "MIST00003";
  public static final String MIST00004 = "MIST00004";
  public static final String MIST00005 = "MIST00005";
  public static final String MIST00006 = "MIST00006";

  /**
   * MIPT00005 and 00006 fill the gap between MEPT00004 and MEPT00007 in the shared PT numbering.
   */
  public static final String MIPT00005 = "MIPT00005";
  public static final String MIPT00006 = "MIPT00006";

  /**
   * MWPT00009 and 00010 fill the gap between MEPT00008 and MEPT00011. They are the only MWPT
   * names.
   */
  public static final String MWPT00009 = "MWPT00009";
  public static final String MWPT00010 = "MWPT00010";

  /**
   * MWST00006 is the only MWST name. Its number also exists as MIST00006 at 1027.
   */
  public static final String MWST00006 = "MWST00006";

  /**
   * MWDI20401 stands alone here, away from MWDI20400 and MWDI20412 at 894 and 895.
   */
  public static final String MWDI20401 = "MWDI20401";

  /**
   * MWDA holds 20400 to 20402 and, after a blank line, 20500 to 20503. No other MWDA names are
   * declared.
   */
  public static final String MWDA20400 = "MWDA20400";
  public static final String MWDA20401 = "MWDA20401";
  public static final String MWDA20402 = "MWDA20402";

  public static final String MWDA20500 = "MWDA20500";
  public static final String MWDA20501 = "MWDA20501";
  public static final String MWDA20502 = "MWDA20502";
  public static final String MWDA20503 = "MWDA20503";

  /**
   * MWDI20700 to 20703 are declared here. Their digits match MEDI20700 and MIDI20700 to 20702, but
   * under different prefixes, so no names clash.
   */
  public static final String MWDI20700 = "MWDI20700";
  public static final String MWDI20701 = "MWDI20701";
  public static final String MWDI20702 = "MWDI20702";
  public static final String MWDI20703 = "MWDI20703";

  /**
   * MWDI21001, 21101 and 21112 are the only MWDI names in the 21xxx range.
   */
  public static final String MWDI21001 = "MWDI21001";
  public static final String MWDI21101 = "MWDI21101";
  public static final String MWDI21112 = "MWDI21112";

  /**
   * MWAL runs from 00001 to 00024 with no gaps.
   */
  public static final String MWAL00001 = "MWAL00001";
  public static final String MWAL00002 = "MWAL00002";
  public static final String MWAL00003 = "MWAL00003";
  public static final String MWAL00004 = "MWAL00004";
  public static final String MWAL00005 = "MWAL00005";
  public static final String MWAL00006 = "MWAL00006";
  public static final String MWAL00007 = "MWAL00007";
  public static final String MWAL00008 = "MWAL00008";
  public static final String MWAL00009 = "MWAL00009";
  public static final String MWAL00010 = "MWAL00010";
  public static final String MWAL00011 = "MWAL00011";
  public static final String MWAL00012 = "MWAL00012";
  public static final String MWAL00013 = "MWAL00013";
  public static final String MWAL00014 = "MWAL00014";
  public static final String MWAL00015 = "MWAL00015";
  public static final String MWAL00016 = "MWAL00016";
  public static final String MWAL00017 = "MWAL00017";
  public static final String MWAL00018 = "MWAL00018";
  public static final String MWAL00019 = "MWAL00019";
  public static final String MWAL00020 = "MWAL00020";
  public static final String MWAL00021 = "MWAL00021";
  public static final String MWAL00022 = "MWAL00022";
  public static final String MWAL00023 = "MWAL00023";
  public static final String MWAL00024 = "MWAL00024";

  /**
   * MWMB runs from 00001 to 00013 with no gaps.
   */
  public static final String MWMB00001 = "MWMB00001";
  public static final String MWMB00002 = "MWMB00002";
  public static final String MWMB00003 = "MWMB00003";
  public static final String MWMB00004 = "MWMB00004";
  public static final String MWMB00005 = "MWMB00005";
  public static final String MWMB00006 = "MWMB00006";
  public static final String MWMB00007 = "MWMB00007";
  public static final String MWMB00008 = "MWMB00008";
  public static final String MWMB00009 = "MWMB00009";
  public static final String MWMB00010 = "MWMB00010";
  public static final String MWMB00011 = "MWMB00011";
  public static final String MWMB00012 = "MWMB00012";
  public static final String MWMB00013 = "MWMB00013";

  /**
   * MWME runs from 00001 to 00015 with no gaps.
   */
  public static final String MWME00001 = "MWME00001";
  public static final String MWME00002 = "MWME00002";
  public static final String MWME00003 = "MWME00003";
  public static final String MWME00004 = "MWME00004";
  public static final String MWME00005 = "MWME00005";
  public static final String MWME00006 = "MWME00006";
  public static final String MWME00007 = "MWME00007";
  public static final String MWME00008 = "MWME00008";
  public static final String MWME00009 = "MWME00009";
  public static final String MWME00010 = "MWME00010";
  public static final String MWME00011 = "MWME00011";
  public static final String MWME00012 = "MWME00012";
  public static final String MWME00013 = "MWME00013";
  public static final String MWME00014 = "MWME00014";
  public static final String MWME00015 = "MWME00015";

  /**
   * MIME00005 continues MIME00001 to 00004 from 991 to 994. That makes 00006 the next free MIME
   * number.
   */
  public static final String MIME00005 = "MIME00005";

  /**
   * MWCM runs from 00001 to 00012 with no gaps.
   */
  public static final String MWCM00001 = "MWCM00001";
  public static final String MWCM00002 = "MWCM00002";
  public static final String MWCM00003 = "MWCM00003";
  public static final String MWCM00004 = "MWCM00004";
  public static final String MWCM00005 = "MWCM00005";
  public static final String MWCM00006 = "MWCM00006";
  public static final String MWCM00007 = "MWCM00007";
  public static final String MWCM00008 = "MWCM00008";
  public static final String MWCM00009 = "MWCM00009";
  public static final String MWCM00010 = "MWCM00010";
  public static final String MWCM00011 = "MWCM00011";
  public static final String MWCM00012 = "MWCM00012";

  /**
   * MWNU holds 00001 and 00002, and MWBA below holds only 00001.
   */
  public static final String MWNU00001 = "MWNU00001";
  public static final String MWNU00002 = "MWNU00002";

  public static final String MWBA00001 = "MWBA00001";

  /**
   * MWSY runs from 00001 to 00003. MIAL starts on the next line without a blank line between them.
   */
  public static final String MWSY00001 = "MWSY00001";
  public static final String MWSY00002 = "MWSY00002";
  public static final String MWSY00003 = "MWSY00003";
  /**
   * MIAL runs from 00001 to 00012 with no gaps, even though blank lines split it into groups of
   * three, three and six.
   */
  public static final String MIAL00001 = "MIAL00001";
  public static final String MIAL00002 = "MIAL00002";
  public static final String MIAL00003 = "MIAL00003";

  public static final String MIAL00004 = "MIAL00004";
  public static final String MIAL00005 = "MIAL00005";
  public static final String MIAL00006 = "MIAL00006";

  public static final String MIAL00007 = "MIAL00007";
  public static final String MIAL00008 = "MIAL00008";
  public static final String MIAL00009 = "MIAL00009";
  public static final String MIAL00010 = "MIAL00010";
  public static final String MIAL00011 = "MIAL00011";
  public static final String MIAL00012 = "MIAL00012";

  /**
   * MIDI20014 and 20015 continue the MIDI run 20010 to 20013 at 916 to 919. MWDI20016 takes the
   * next number under its own prefix.
   */
  public static final String MIDI20014 = "MIDI20014";
  public static final String MIDI20015 = "MIDI20015";
  public static final String MWDI20016 = "MWDI20016";

  /**
   * The PIC prefixes PICI, PICE and PICW share one number sequence from 00001 to 00019, and each
   * number is used by exactly one of them. For example, 00006 and 00016 are PICW, while 00011 to
   * 00013 are PICI. A new number here should be 00020 or higher, whichever prefix it takes.
   */
  public static final String PICI00001 = "PICI00001";
  public static final String PICI00002 = "PICI00002";
  public static final String PICI00003 = "PICI00003";
  public static final String PICE00004 = "PICE00004";
  public static final String PICE00005 = "PICE00005";
  public static final String PICW00006 = "PICW00006";
  public static final String PICE00007 = "PICE00007";
  public static final String PICE00008 = "PICE00008";
  public static final String PICE00009 = "PICE00009";
  public static final String PICE00010 = "PICE00010";
  public static final String PICI00011 = "PICI00011";
  public static final String PICI00012 = "PICI00012";
  public static final String PICI00013 = "PICI00013";
  public static final String PICE00014 = "PICE00014";
  public static final String PICE00015 = "PICE00015";
  public static final String PICW00016 = "PICW00016";
  public static final String PICE00017 = "PICE00017";
  public static final String PICE00018 = "PICE00018";
  public static final String PICE00019 = "PICE00019";

}
