/*
 * Immutable tree node holding an id, a name and an optional parent; following parents leads to a
 * root whose parent is null.
 */
package com.welrira.model;

public class Category {
	/** Category ID. */
	public final int id;

	/** Category name. */
	public final String name;
	
	public final Category parent;

	public Category(final int id, final String name) {
		this(id, name, null);
	}

	public Category(final int id, final String name, final Category parent) {
		this.id = id;
		this.name = name;
		this.parent = parent;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof Category) {
			final Category another = (Category) obj;
			// Compares the whole ancestor chain recursively; hashCode likewise sums id, name hash
			// and the parent's hash, so equal categories hash alike.
			return this.id == another.id && this.name.equals(another.name) &&
				(this.parent == another.parent || this.parent != null && this.parent.equals(another.parent));
		}
		return super.equals(obj);
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public Category getParent() {
		return this.parent;
	}

	@Override
	public int hashCode() {
		return this.id + this.name.hashCode() + (this.parent != null ? this.parent.hashCode() : 0);
	}
}
