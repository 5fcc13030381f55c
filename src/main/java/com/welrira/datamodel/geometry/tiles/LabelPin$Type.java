package com.welrira.datamodel.geometry.tiles;

public interface LabelPin$Type {
	int ADMIN_AREA = 1;
	int STREET = 2;
	int SHIELD = 4;
}
