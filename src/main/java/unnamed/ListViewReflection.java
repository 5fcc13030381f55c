/*
 * At class load, looks up three non-public view methods by reflection and makes them accessible:
 * AbsListView.positionSelector(int, View, boolean, float, float) and AdapterView's
 * setSelectedPositionInt(int) and setNextSelectedPositionInt(int). The initialized flag shows
 * whether all three were found.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    /**
     * True only when all three lookups succeeded; a missing method leaves it false and leaves the
     * fields after that lookup null.
     */
    public static boolean initialized;
    public static Method positionSelectorMethod;
    public static Method setSelectedPositionIntMethod;
    public static Method setNextSelectedPositionIntMethod;

    static {
        try {
            Class listViewClass = AbsListView.class;
            Class[] paramTypes = new Class[5];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = View.class;
            paramTypes[2] = Boolean.TYPE;
            paramTypes[3] = Float.TYPE;
            paramTypes[4] = Float.TYPE;
            // getDeclaredMethod finds only methods declared on that exact class, so each method is
            // looked up on the class that declares it.
            ListViewReflection.positionSelectorMethod = listViewClass.getDeclaredMethod("positionSelector", paramTypes);
            ListViewReflection.positionSelectorMethod.setAccessible(true);
            ListViewReflection.setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt",
                            Integer.TYPE);
            ListViewReflection.setSelectedPositionIntMethod.setAccessible(true);
            ListViewReflection.setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt",
                            Integer.TYPE);
            ListViewReflection.setNextSelectedPositionIntMethod.setAccessible(true);
            ListViewReflection.initialized = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
