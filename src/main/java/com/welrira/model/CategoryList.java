/*
 * Holds a category tree as three parallel arrays (names, ids and parent ids, with -1 marking a
 * root), which are the only state written to and read from a DataChunk. The main constructor turns
 * those arrays into Category objects and then groups them by depth into levels. Those levels back
 * the level-and-index lookups and getDirectChildren, while id and name lookups scan the arrays.
 * The copy constructor duplicates the arrays but shares the Category objects.
 */
package com.welrira.model;

import com.welrira.model.storage.DataChunk;
import com.welrira.util.IntArray;

import java.util.HashMap;
import java.util.Map;

public class CategoryList implements DataChunk.Serializable {
	public static final CategoryList EMPTY = new CategoryList(new String[0], new int[0], new int[0]);

	/** Category IDs. */
	public final int[] ids;

	/** Category names. */
	public final String[] names;
	
	/** Parent IDs. */
	public final int[] parents;

	/** Categories in input order. */
	public final transient Category[] categories;

	/** Categories grouped by depth in the tree. */
	public final transient Category[][] levels;

	public CategoryList(final CategoryList original) {
		{
			final String[] originalNames = original.names;
			if (originalNames != null) {
				this.names = new String[originalNames.length];
				System.arraycopy(originalNames, 0, this.names, 0, this.names.length);
			} else
				this.names = null;
		}
		{
			final int[] originalIds = original.ids;
			if (originalIds != null) {
				this.ids = new int[originalIds.length];
				System.arraycopy(originalIds, 0, this.ids, 0, this.ids.length);
			} else
				this.ids = null;
		}
		{
			final int[] originalParents = original.parents;
			if (originalParents != null) {
				this.parents = new int[originalParents.length];
				System.arraycopy(originalParents, 0, this.parents, 0, this.parents.length);
			} else
				this.parents = null;
		}
		{
			this.categories = new Category[original.categories.length];
			System.arraycopy(original.categories, 0, this.categories, 0, this.categories.length);
		}
		{
			final Category[][] originalLevels = original.levels;
			this.levels = new Category[originalLevels.length][];
			for (int i = 0; i < this.levels.length; ++i) {
				this.levels[i] = new Category[originalLevels[i].length];
				System.arraycopy(originalLevels[i], 0, this.levels[i], 0, this.levels[i].length);
			}
		}
	}

	@SuppressWarnings("boxing")
	public CategoryList(final String[] names, final int[] ids, final int[] parents) {
		final Map<Integer, Category> lookupTable = new HashMap<Integer, Category>();
		this.names = names;
		this.ids = ids;
		this.parents = parents;
		boolean stop;
		final int categoriesCount = this.ids.length;
		{
			// Only the first ids.length entries of names and parents are used; shorter arrays are
			// rejected.
			if (this.parents.length < this.ids.length)
				throw new IllegalArgumentException();
			if (this.names.length < this.ids.length)
				throw new IllegalArgumentException();
			this.categories = new Category[categoriesCount];
			// Repeated passes let parents appear after their children. With ids {1, 2} and parents
			// {2, -1}, the first pass skips index 0 because category 2 is not built yet and builds
			// 2; the second pass builds 1 under it. A pass that builds nothing while some remain,
			// as with a missing parent id or a cycle, throws IllegalStateException.
			do {
				boolean progress = false;
				stop = true;
				for (int i = 0; i < categoriesCount; ++i) {
					if (this.categories[i] != null) continue;
					final Category category;
					if (this.parents[i] == -1)
						category = new Category(ids[i], names[i]);
					else {
						final Category parent = lookupTable.get(this.parents[i]);
						if (parent == null) {
							stop = false;
							continue;
						}
						category = new Category(ids[i], names[i], parent);
					}
					final Integer id = Integer.valueOf(category.getId());
					this.categories[i] = category;
					// With duplicate ids, the later category replaces the earlier one here, so
					// children built afterwards attach to it.
					lookupTable.put(id, category);
					progress = true;
				}
				if (!stop && !progress)
					throw new IllegalStateException();
			} while (!stop);
		}
		{
			Category[][] levelArray = new Category[0][];
			for (int i = 0; i < this.categories.length; ++i) {
				final Category category = this.categories[i];
				// Counts ancestors, so a root lands on level 0 and its children on level 1.
				int level = -1;
				Category parent = category;
				do {
					++level;
				} while ((parent = parent.getParent()) != null);
				if (levelArray.length <= level) {
					final Category[][] newLevelArray = new Category[level + 1][];
					System.arraycopy(levelArray, 0, newLevelArray, 0, levelArray.length);
					levelArray = newLevelArray;
				}
				if (levelArray[level] == null)
					levelArray[level] = new Category[] { category };
				else {
					final Category[] levelCategories = levelArray[level];
					boolean found = false;
					// Categories equal in id, name and ancestors are kept only once per level,
					// though categories still holds every input entry; order within a level
					// follows input order.
					for (int j = 0; j < levelCategories.length; ++j)
						if (levelCategories[j].equals(category)) {
							found = true;
							break;
						}
					if (!found) {
						final Category[] newLevel = new Category[levelCategories.length + 1];
						System.arraycopy(levelCategories, 0, newLevel, 0, levelCategories.length);
						newLevel[levelCategories.length] = category;
						levelArray[level] = newLevel;
					}
				}
			}
			this.levels = levelArray;
		}
	}

	public CategoryList(final DataChunk chunk) {
		this(
			chunk.getStringArray("names"),
			chunk.getIntArray("ids"),
			chunk.getIntArray("parents"));
	}

	/**
	 * index is a position within the level, as returned by getRoots and getDirectChildren, not a
	 * category id.
	 */
	public Category getCategory(final int level, final int index) {
		return this.levels[level][index];
	}

	/**
	 * Linear scan returning the first match in input order, or null when no id matches.
	 */
	public Category getCategory(final int id) {
		Category selected = null;
		for (int i = 0; i < this.ids.length; ++i)
			if (this.ids[i] == id) {
				selected = this.categories[i];
				break;
			}
		return selected;
	}

	public Category getCategory(final String name) {
		Category selected = null;
		for (int i = 0; i < this.names.length; ++i)
			if (this.names[i].equals(name)) {
				selected = this.categories[i];
				break;
			}
		return selected;
	}

	/**
	 * Returns indexes into the next level, usable with getCategory(level + 1, index); the deepest
	 * level yields an empty array and a level past the end throws.
	 */
	public int[] getDirectChildren(final int level, final int index) {
		if (this.levels.length <= level) throw new ArrayIndexOutOfBoundsException();
		if (level + 1 == this.levels.length) return new int[0];
		final Category parent = this.getCategory(level, index);
		int j;
		final Category[] children = this.levels[level + 1];
		final IntArray list = new IntArray(4);
		for (j = 0; j < children.length; ++j)
			if (parent.equals(children[j].getParent())) list.add(j);
		return list.toArray();
	}
	
	public int[] getRoots() {
		if (this.levels.length == 0) return new int[0];
		final int[] result = new int[this.levels[0].length];
		for (int i = 0; i < result.length; ++i)
			result[i] = i;
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk chunk = new DataChunk();
		chunk.put("names", this.names);
		chunk.put("ids", this.ids);
		chunk.put("parents", this.parents);
		return chunk;
	}

	/**
	 * Every parent must itself be in the array, or the constructor throws IllegalStateException;
	 * -1 is reserved as the no-parent marker.
	 */
	public static CategoryList fromArray(final Category[] categories) {
		final String[] labels = new String[categories.length];
		final int[] ids = new int[labels.length];
		final int[] parents = new int[labels.length];

		for (int i = 0; i < labels.length; i++) {
			final Category category = categories[i];
			labels[i] = category.getName();
			ids[i] = category.getId();
			parents[i] = category.getParent() == null ? -1 : category.getParent().getId();
		}
		return new CategoryList(labels, ids, parents);
	}
}
