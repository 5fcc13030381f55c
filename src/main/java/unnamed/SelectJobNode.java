/*
 * Completion handler that finishes a select clause when a job completes. On invocation it tries to
 * claim the select instance. If the claim succeeds, kind 0 passes the block to the job's
 * selectAwaitCompletion. Other kinds start the block as a cancellable coroutine using the select's
 * completion.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.selects.SelectInstance;

public final class SelectJobNode extends JobNode {
	public final int invokeKind;
	public final SelectInstance select;
	public final Function block;

	@Override
	public Object invoke(Object input) {
		// Both branches behave the same: they forward to the Throwable overload and return Unit.
		switch (invokeKind) {
			case 0:
				invoke((Throwable)input);
				return Unit.INSTANCE;
			default:
				invoke((Throwable)input);
				return Unit.INSTANCE;
		}
	}

	public void invoke(Throwable input) {
		switch (invokeKind) {
			case 0:
				// When trySelect returns false, the block is not run.
				if (select.trySelect()) {
					// block must be a Function2 for kind 0 and a Function1 for other kinds, or the
					// cast fails.
					getJob().selectAwaitCompletion$kotlinx_coroutines_core(select, (Function2)block);
				}
				break;
			default:
				if (select.trySelect()) {
					CancellableKt.startCoroutineCancellable((Function1)block, select.getCompletion());
				}
		}
	}

	public SelectJobNode(SelectInstance select, Function block, int kind) {
		this.invokeKind = kind;
		this.select = select;
		this.block = block;
	}
}
