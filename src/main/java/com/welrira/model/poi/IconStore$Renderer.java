package com.welrira.model.poi;

public interface IconStore$Renderer {
	void render(CompressedImageLayer image, float hotPointX, float hotPointY, float scale);

}
