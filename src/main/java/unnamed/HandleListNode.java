/*
 * Lock-free linked-list node that stores one DisposableHandle for code that walks the list.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class HandleListNode extends LockFreeLinkedListNode {
    public final DisposableHandle handle;

    public HandleListNode(DisposableHandle handle) {
        this.handle = handle;
    }
}
