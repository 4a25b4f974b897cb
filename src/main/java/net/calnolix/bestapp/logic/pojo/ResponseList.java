/*
 * A list of BaseResponse items in which each Object-typed lookup or removal checks the argument's
 * type first. A non-BaseResponse argument gives false or -1 and never reaches ArrayList. A
 * matching argument is passed to a typed overload, which calls the ArrayList method. size also
 * goes through getSize.
 */
package net.calnolix.bestapp.logic.pojo;

import java.util.ArrayList;

public final class ResponseList extends ArrayList<BaseResponse>
{
	@Override
	public final boolean contains(Object obj)
	{
		// null fails instanceof, so contains(null) is false even when the list holds a null
		// element.
		if (obj instanceof BaseResponse)
		{
			return contains((BaseResponse) obj);
		}
		return false;
	}

	public boolean contains(BaseResponse element)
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
		if (obj instanceof BaseResponse)
		{
			return indexOf((BaseResponse) obj);
		}
		return -1;
	}

	public int indexOf(BaseResponse element)
	{
		return super.indexOf(element);
	}

	@Override
	public final int lastIndexOf(Object obj)
	{
		if (obj instanceof BaseResponse)
		{
			return lastIndexOf((BaseResponse) obj);
		}
		return -1;
	}

	public int lastIndexOf(BaseResponse element)
	{
		return super.lastIndexOf(element);
	}

	/**
	 * Both index-based removals end in ArrayList.remove(int), so a bad index throws
	 * IndexOutOfBoundsException as usual.
	 */
	@Override
	public final BaseResponse remove(int index)
	{
		return removeAt(index);
	}

	@Override
	public final boolean remove(Object obj)
	{
		if (obj instanceof BaseResponse)
		{
			return remove((BaseResponse) obj);
		}
		return false;
	}

	public boolean remove(BaseResponse element)
	{
		return super.remove(element);
	}

	public BaseResponse removeAt(int index)
	{
		return super.remove(index);
	}

	@Override
	public final int size()
	{
		return getSize();
	}
}
