/*
 * Holds four public static int arrays of attribute ids used by the sidebar. Each array has as many
 * values as its name says: two, thirteen, twenty-one and six. The class is abstract and has no
 * other members, so it serves only as a holder for these constants.
 */
package com.welrovan.sidebar;

/**
 * 侧边栏使用的属性ID数组
 */
public abstract class SidebarResourceIds {
    public static final int[] attrIdsTwo = {
		2130969887,
		2130969888
    };
    
    public static final int[] attrIdsThirteen = {
		2130969681,
		2130969692,
		2130969710,
		2130969711,
		2130969712,
		2130969713,
		2130969714,
		2130969715,
		2130969716,
		2130969717,
		2130969718,
		2130969719,
		2130969720
    };
	
    public static final int[] attrIdsTwentyOne = {
		2130969279,
		2130969280,
		2130969281,
		2130969282,
		2130969283,
		2130969284,
		2130969285,
		2130969286,
		2130969287,
		2130969288,
		2130969289,
		2130969290,
		2130969291,
		2130969292,
		2130969293,
		2130969294,
		2130969295,
		2130969296,
		2130969297,
		2130969298,
		2130969299
    };
	
    public static final int[] attrIdsSix = {
		2130969435,
		2130969436,
		2130969437,
		2130969438,
		2130969439,
		2130969440
    };
}
