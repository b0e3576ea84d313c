// Stand-in for IndicatorSeekBar: the details handed to onSeeking; the app reads none of them, so it carries none.
package com.warkiz.widget;

public class SeekParams {
}
