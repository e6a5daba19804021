/*
 * Holds the category codes 0 to 5 sent as the GOTOTYPE extra, the intent extra keys and the
 * category titles. TITLEARRAY follows the code order, so TITLEARRAY[code] names that category.
 */
package com.main.ptz.sms.constant;

public class MyConstant {

	/** 节日   */
	public static final int ACTIVITY_JIERI = 0;
	/** 场景 */
	public static final int ACTIVITY_CHANGJING = 1;
	/** 爱情 */
	public static final int ACTIVITY_AIQING = 2;
	/** 日期 */
	public static final int ACTIVITY_RIQI = 3;
	/** 对象 */
	public static final int ACTIVITY_DUIXIANG = 4;
	/** 幽默 */
	public static final int ACTIVITY_YOUMO = 5;
	public static String ACTIVITY = "activitytype";
	/** 标题数组 */
	public static String[] TITLEARRAY = { "节日祝福", "场景实用", "爱情大全", "日期密语",
			"赠送对象", "文艺幽默"};
	public static String GOTOTYPE = "gototype";
	public static String GOTOINDEX = "gotoindex";
	

}
