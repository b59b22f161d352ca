/*
 * Computes pixel dimensions and text sizes for a poll layout from the current display. The
 * constructor classifies the screen into a type and picks a reference resolution and target layout
 * size for that type and orientation. It then fits the reference into the usable screen area and
 * stores the layout width, layout height and two text sizes. percentOfWidth and percentOfHeight
 * return fractions of that layout. getScreenSize chooses a size lookup by API level.
 */
package com.melvezo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Scales the poll layout for 16:9, 3:2 and 4:3 screens.
 */
public class ScreenScaler {
	ScreenType screenType;
	Point screenSize;
	
	/** Scale that fits the reference resolution into the current screen.
	 * - Note that the aspect ratio of the layout won't match the ratio of the screen. To compensate for that, we apply an additional scale
	 * to width and height. */
	double scale;
	/** Scale for width not allowing the layout to go beyond the screen */
	double widthScale;
	/** Scale for height not allowing the layout to go beyond the screen */
	double heightScale;	
	
	/** Resulting layout width considering current ratio of screen and layout */
	double layoutWidth;
	double layoutHeight;
	
	int titleTextSize;
	int bodyTextSize;
	
	ScreenScaler(Activity activity, int screenOrientation) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point screenSize = getScreenSize(display);
		this.screenSize = screenSize;
		
		// Defaults of 1 stay if the screen type matches none of the cases below.
		double layoutWidth = 1;
		double layoutHeight = 1;
		
		double widthForScale = 1;
        double heightForScale = 1;
        
		this.screenType = ScreenType.fromScreenSize(screenSize);
		
		// Both orientations use the same numbers except 3:2, where portrait targets 1400x900 and
		// landscape 1560x750.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT){
			switch (this.screenType) {
	            case PJScreenType_16x9:
	                widthForScale = 2048.0;
	                heightForScale = 1200.0;
	                
	                layoutWidth = 1600.0;	// this is the scaled resolution for Poll Layout
	                layoutHeight = 900.0;	// this is the scaled resolution for Poll Layout
	                break;
	                
	            case PJScreenType_3x2:
	                widthForScale = 1920.0;
	                heightForScale = 1200.0;
	                
	                layoutWidth = 1400.0;
	                layoutHeight = 900.0;
	                break;
	                
	            case PJScreenType_4x3:
	                widthForScale = 2048.0;
	                heightForScale = 1536.0;
	                
	                layoutWidth = 1500.0;
	                layoutHeight = 1120.0;
	                break;
			}
		}else{
			switch (this.screenType) {
	            case PJScreenType_16x9:
	                widthForScale = 2048.0;
	                heightForScale = 1200.0;
	                
	                layoutWidth = 1600.0;
	                layoutHeight = 900.0;
	                break;
	                
	            case PJScreenType_3x2:
	                widthForScale = 1920.0;
	                heightForScale = 1200.0;
	                
	                layoutWidth = 1560.0;
	                layoutHeight = 750.0;
	                break;
	                
	            case PJScreenType_4x3:
	                widthForScale = 2048.0;
	                heightForScale = 1536.0;
	                
	                layoutWidth = 1500.0;
	                layoutHeight = 1120.0;
	                break;
			}
		}
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		
		double screenWidth = displayMetrics.widthPixels;
		// The status bar is subtracted from heightPixels, which is the long side in portrait and
		// the short side in landscape.
		double screenHeight = displayMetrics.heightPixels - this.getStatusBarHeight(activity);
				
		// The longer side is compared with the reference width and the shorter side with the
		// reference height, so both orientations fit the same landscape-shaped reference.
		double actualWidth = Math.max(screenWidth, screenHeight);
		double actualHeight = Math.min(screenWidth, screenHeight);
		
        // Layout-to-reference ratios, e.g. 1600/2048 = 0.78125 and 900/1200 = 0.75 for 16:9.
        this.widthScale = layoutWidth / widthForScale;
        this.heightScale = layoutHeight / heightForScale;
					
		// The smaller ratio fits the whole reference inside the usable area: for 1920x1005 usable
		// pixels on 16:9, min(0.9375, 0.8375) = 0.8375.
		this.scale = Math.min(actualWidth / widthForScale, actualHeight / heightForScale);
		
		double scaleLayoutWidth = this.scale * widthForScale;
		double scaleLayoutHeight = this.scale * heightForScale;
		
		// These locals shadow the fields and hold pixel lengths, not ratios: 0.8375*2048*0.78125 =
		// 1340 and 0.8375*1200*0.75 = 753.75.
		double widthScale = scaleLayoutWidth * this.widthScale;
		double heightScale = scaleLayoutHeight * this.heightScale;
				
		// One dip in pixels, times 1.5, is added to both lengths; at density 3 this adds 4.5,
		// giving 1344.5 and 758.25.
		double tmpSize1px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
		tmpSize1px *= 1.5;

		widthScale += tmpSize1px;
		heightScale += tmpSize1px;
		
		switch (screenOrientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				this.layoutWidth = widthScale;
				this.layoutHeight = heightScale;
				

				// Title is 3.516% of the width; body is 5.625% of the height less 10%. For the
				// example this gives (int)47.27 = 47 and (int)42.65 = 42.
				this.titleTextSize = (int)(widthScale * 3.516 * 0.01);
				this.bodyTextSize = (int)((heightScale * 12.5 / 2.0) * 0.01 * 0.90);
				
				break;
	
			// Any orientation other than landscape lands here: the lengths swap, and both text
			// sizes come from the length derived from the reference layout width.
			default:
				this.layoutWidth = heightScale;
				this.layoutHeight = widthScale;
				
				this.titleTextSize = (int)(3.516 * widthScale * 0.01);
				this.bodyTextSize = (int)(2.812 * widthScale * 0.01);
			}
	}
	
	static Point getScreenSize(Display display){
		Point size;
		
		if (Build.VERSION.SDK_INT < 13) {
			size = getSizeCompat(display);
	    } else if (Build.VERSION.SDK_INT < 17) {
	    	size = getRawSize(display);
	    } else {
	    	size = getRealSize(display);
	    }
		
		return size;
	}
	
	static Point getSizeCompat(Display display){
		return new Point(display.getWidth(), display.getHeight());
	}
	
	/**
	 * Cached after the first successful lookup; a failed lookup leaves them null and is retried on
	 * the next call.
	 */
	private static Method getRawWidthMethod = null;
	private static Method getRawHeightMethod = null;
	
	static Point getRawSize(Display display) {				
		Point size = null;
		
		try {
			// getRawWidth and getRawHeight are hidden Display methods, looked up by reflection
			if (getRawWidthMethod == null) {
				getRawWidthMethod = display.getClass().getMethod("getRawWidth");
			}
			if (getRawHeightMethod == null) {
				getRawHeightMethod = display.getClass().getMethod("getRawHeight");
			}
			
			size = new Point((Integer) getRawWidthMethod.invoke(display),
				(Integer) getRawHeightMethod.invoke(display));
			
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// Any of the caught reflection failures leaves size null, so a 1x1 point is returned
		// instead.
		if (size == null)
			size = new Point(1, 1);
		
		return size;
    }
	
	@TargetApi(17)
	static Point getRealSize(Display display){
		Point realSize = new Point();
		display.getRealSize(realSize);
		
		return realSize;
	}
	
	double getLayoutWidth() {
		return layoutWidth;
	}
	
	/**
	 * For example, percentOf(1344.5, 10) = 134.45; percentOfWidth and percentOfHeight truncate
	 * this to int.
	 */
	double percentOf(double value, double percent) {
		return (value * percent)/ 100;
	}
	
	int percentOfWidth(double percent) {
		return (int)percentOf(this.getLayoutWidth(), percent);
	}

	public int getStatusBarHeight(Activity activity) { 
		int result = 0;
		// getIdentifier returns 0 when the platform has no such dimension, leaving the height 0.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		
		if (resourceId > 0)
			result = activity.getResources().getDimensionPixelSize(resourceId);
		
		return result;
	}

	double getLayoutHeight(){
		return layoutHeight;
	}
	
	int percentOfHeight(double percent) {
		return (int) percentOf(this.getLayoutHeight(), percent);
	}
}
