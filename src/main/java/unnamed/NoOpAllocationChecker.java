/*
 * Overrides both validateSize variants of AllocationChecker with empty bodies, so sizes pass
 * unchecked and nothing is thrown.
 */
package unnamed;

import com.welrira.util.AllocationChecker;

import java.io.ByteArrayOutputStream;

/** Dummy implementation of allocation checker.
 */
public final class NoOpAllocationChecker extends AllocationChecker
{
    @Override
    public final void validateSize(int i) { }

    @Override
    public final void validateSize(ByteArrayOutputStream array) { }
}
