package com.welrira.model.poi;

public interface IconStore$Flags {
	public static final int NIGHT_MODE = 1, 
		PAINT_3D = 2, 
		SELECTION = 4, 
		HIGHLIGHT = 8, 
		MULTIPLE = 16,
		HOT_POINT = 64;
}
