/*
 * A list of string maps, read by position in ItemFragment, with Object-typed lookups and removals
 * that pass only Map arguments on to ArrayList. Anything else gives false or -1.
 */
package net.calnolix.bestapp.logic.pojo;

import java.util.ArrayList;
import java.util.Map;

public final class Stats extends ArrayList<Map<String, ? extends String>>
{
	@Override
	public final boolean contains(Object obj)
	{
		if (obj instanceof Map)
		{
			// The cast is to raw Map, so a Map of any key or value types reaches ArrayList's
			// equals-based search.
			return contains((Map) obj);
		}
		return false;
	}

	public boolean contains(Map<String, String> element)
	{
		return super.contains(element);
	}

	public int getSize()
	{
		return super.size();
	}

	@Override
	public final int indexOf(Object obj)
	{
		if (obj instanceof Map)
		{
			return indexOf((Map) obj);
		}
		return -1;
	}

	public int indexOf(Map<String, String> element)
	{
		return super.indexOf(element);
	}

	@Override
	public final int lastIndexOf(Object obj)
	{
		if (obj instanceof Map)
		{
			return lastIndexOf((Map) obj);
		}
		return -1;
	}

	public int lastIndexOf(Map<String, String> element)
	{
		return super.lastIndexOf(element);
	}

	@Override
	public final Map<String, String> remove(int index)
	{
		return removeAt(index);
	}

	@Override
	public final boolean remove(Object obj)
	{
		if (obj instanceof Map)
		{
			return remove((Map) obj);
		}
		return false;
	}

	public boolean remove(Map<String, String> element)
	{
		return super.remove(element);
	}

	public Map<String, String> removeAt(int index)
	{
		// The raw cast turns the stored wildcard-typed map into Map<String, String> without
		// checking its entries at runtime.
		return (Map) super.remove(index);
	}

	@Override
	public final int size()
	{
		return getSize();
	}
}
