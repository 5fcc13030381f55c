/*
 * One class fills three roles that share the fields available and target, and the constructor used
 * sets them up. Built from a ToolbarMenuState, it relays menu close and submenu open events to the
 * state's window callback for the support action bar feature. Built from singular values, it
 * stores a scaled product matrix and solves by multiplying inputs by it. Built with an explicit
 * target and flag, it can filter requests, and the flag picks which failure callback a
 * connection-aware handler receives.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.RequestFilter;
import com.welrira.net.protocol.ResponseHandler;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;

import pl.welrira.roger.handlers.ConnectionAwareResponseHandler;

/**
 * <b>MenuSolverAdapter</b> serves as a menu presenter callback, a decomposition solver or a request filter;
 * the constructor used decides which role the flag and the target play.
 */
public final class MenuSolverAdapter implements MenuPresenter.Callback, DecompositionSolver, RequestFilter
{
    /**
     * Its meaning depends on the role: a re-entry guard for closing menus, the isNonSingular
     * answer for solving, and the choice between server-unavailable and connection-lost for
     * filtering.
     */
    public boolean available;
    public final Object target;

    public MenuSolverAdapter(Object target, boolean available)
    {
        this.available = available;
        this.target = target;
    }

    /**
     * available starts false here, so the first onCloseMenu call runs its steps.
     */
    public MenuSolverAdapter(ToolbarMenuState toolbarMenuState)
    {
        this.target = toolbarMenuState;
    }

    @Override
    public final RealMatrix solve(RealMatrix realMatrix)
    {
        // target must be a RealMatrix here. The solution is target × input, so a 3×2 target needs
        // a 2-row input.
        return ((RealMatrix)this.target).multiply(realMatrix);
    }

    @Override
    public final RealVector solve(RealVector realVector)
    {
        return ((RealMatrix)this.target).operate(realVector);
    }

    public MenuSolverAdapter(double[] singularValues, RealMatrix preMultiplied, RealMatrix b, boolean transpose, double small)
    {
        double[][] tData = preMultiplied.getData();

        // Row i is scaled by 1/singularValues[i]. With small 1e-10 and singular values {4, 1e-12},
        // row 0 is multiplied by 0.25 and row 1 becomes all zeros, so tiny values never produce
        // huge factors.
        for(int i = 0; i < singularValues.length; ++i)
        {
            double alpha = singularValues[i];
            double a;
            if (alpha > small)
            {
                a = 1.0 / alpha;
            }
            else
            {
                a = (double)0.0F;
            }

            double[] tI = tData[i];

            for(int j = 0; j < tI.length; ++j)
            {
                tI[j] *= a;
            }
        }

        // Passing false wraps the scaled rows without copying them. The result is what getInverse
        // returns and what both solve methods multiply by.
        this.target = b.multiply((new Array2DRowRealMatrix(tData, false)));
        this.available = transpose;
    }

    @Override
    public final RealMatrix getInverse()
    {
        return (RealMatrix)this.target;
    }

    @Override
    public final boolean isNonSingular()
    {
        return this.available;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing)
    {
        // A nested close that arrives while the steps below run sees the flag set and returns at
        // once. The flag is cleared again at the end.
        if (this.available)
        {
            return;
        }

        this.available = true;
        ToolbarMenuState state = (ToolbarMenuState) this.target;
        state.decorToolbar.dismissPopupMenus();
        state.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        this.available = false;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu)
    {
        ToolbarMenuState state = (ToolbarMenuState) this.target;
        state.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        // Returning true reports that the submenu opening was handled.
        return true;
    }

    @Override
    public final boolean filterRequest(RequestContainer requestContainer)
    {
        ResponseHandler handler = requestContainer.getHandler();
        // A request whose handler is a ConnectionAwareResponseHandler gets onServerNotAvailable
        // when available is true and onConnectionLost otherwise. Either way false is returned, and
        // a request with any other handler gets true.
        if (handler instanceof ConnectionAwareResponseHandler)
        {
            if (this.available)
            {
                ((ConnectionAwareResponseHandler)handler).onServerNotAvailable();
                return false;
            }
            else
            {
                ((ConnectionAwareResponseHandler)handler).onConnectionLost();
                return false;
            }
        }
        else
        {
            return true;
        }
    }
}
