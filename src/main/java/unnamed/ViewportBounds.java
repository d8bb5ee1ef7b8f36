/*
 * Describes two same-sized rectangles: a min/max box tied to a plane, and an origin/limit box. Its
 * methods test points against either box and translate points between them. Every field is stored
 * multiplied by its own constant, and every reader multiplies by a second constant before use. The
 * static window field is a shared Frame reference.
 */
package unnamed;

import java.awt.Frame;

public class ViewportBounds extends Node2
{

	// ========================
	// Fields
	// ========================

	public static Frame window;
	int planeIndex;
	int minX;
	int minY;
	int maxX;
	int maxY;
	int originX;
	int originY;
	int limitX;
	int limitY;


	// ========================
	// Constructor
	// ========================

	ViewportBounds(int planeIndex, int minX, int minY, int maxX, int maxY, int originX, int originY, int limitX, int limitY)
	{
		try
		{
			// Each field keeps its own constant; direct reads must use the same multiplier the
			// methods below apply.
			this.planeIndex = planeIndex * 917272559;
			this.minX = -556380003 * minX;
			this.minY = -268373699 * minY;
			this.maxX = maxX * -2051127485;
			this.maxY = maxY * -180152703;
			this.originX = originX * 416078801;
			this.originY = -317506973 * originY;
			this.limitX = limitX * 465442869;
			this.limitY = limitY * 696274907;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agv.<init>(" + ')');
		}
	}


	// ========================
	// Public methods
	// ========================

	boolean matchesPlanePoint(int planeIndex, int x, int y, byte unused)
	{
		try
		{
			// Requires an equal plane and x, y inside the inclusive min/max box. With scaled min
			// (10,20) and max (30,40), the point (30,20) matches but (31,20) does not.
			if (38377231 * this.planeIndex == planeIndex && x >= -1086147147 * this.minX && x <= 1385823595 * this.maxX && y >= 1167355413 * this.minY && y <= 622274945 * this.maxY)
			{
				return true;
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agv.s(" + ')');
		}
	}

	boolean containsPoint3(int x, int y, int unused)
	{
		try
		{
			// Runs the same inclusive min/max test without the plane check. containsPoint,
			// containsPointU and containsPointN are identical.
			if (x >= -1086147147 * this.minX && x <= 1385823595 * this.maxX && y >= 1167355413 * this.minY && y <= 622274945 * this.maxY)
			{
				return true;
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agv.p(" + ')');
		}
	}

	boolean containsPoint(int x, int y)
	{
		return x >= -1086147147 * this.minX && x <= 1385823595 * this.maxX && y >= 1167355413 * this.minY && y <= 622274945 * this.maxY;
	}

	boolean containsPointU(int x, int y)
	{
		return x >= -1086147147 * this.minX && x <= 1385823595 * this.maxX && y >= 1167355413 * this.minY && y <= 622274945 * this.maxY;
	}

	boolean containsPointN(int x, int y)
	{
		return x >= -1086147147 * this.minX && x <= 1385823595 * this.maxX && y >= 1167355413 * this.minY && y <= 622274945 * this.maxY;
	}

	boolean containsPlanePointX(int planeIndex, int x, int y)
	{
		// Performs the same plane and box test as matchesPlanePoint.
		return 38377231 * this.planeIndex == planeIndex && x >= -1086147147 * this.minX && x <= 1385823595 * this.maxX && y >= 1167355413 * this.minY && y <= 622274945 * this.maxY;
	}

	boolean containsLimit(int x, int y, int unused)
	{
		try
		{
			// Tests the inclusive origin/limit box instead, with no plane check. containsLimitK
			// and containsLimitR are identical.
			if (x >= this.originX * -1799398095 && x <= this.limitX * 502692381 && y >= this.originY * 219486027 && y <= this.limitY * 1615533139)
			{
				return true;
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agv.i(" + ')');
		}
	}

	boolean containsLimitK(int x, int y)
	{
		return x >= this.originX * -1799398095 && x <= this.limitX * 502692381 && y >= this.originY * 219486027 && y <= this.limitY * 1615533139;
	}

	boolean containsLimitR(int x, int y)
	{
		return x >= this.originX * -1799398095 && x <= this.limitX * 502692381 && y >= this.originY * 219486027 && y <= this.limitY * 1615533139;
	}

	void computeOffsetB(int x, int y, int[] buffer, int unused)
	{
		try
		{
			// Writes plane slot 0 and shifts x by originX minus minX and y by originY minus minY.
			// With origin (100,100), min (10,10) and point (5,5), the result is (95,95).
			// fillOffsetL and fillOffsetF compute the same.
			buffer[0] = 0;
			buffer[1] = x + (-1799398095 * this.originX - -1086147147 * this.minX);
			buffer[2] = y + 219486027 * this.originY - 1167355413 * this.minY;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agv.f(" + ')');
		}
	}

	void fillOffsetA(int x, int y, int[] buffer)
	{
		// Applies the reverse shift and writes the stored plane, so feeding it the output of
		// computeOffsetB returns the starting x and y. computeOffsetQ matches this.
		buffer[0] = 38377231 * this.planeIndex;
		buffer[1] = x + (-1086147147 * this.minX - this.originX * -1799398095);
		buffer[2] = 1167355413 * this.minY - 219486027 * this.originY + y;
	}

	void fillOffsetL(int x, int y, int[] buffer)
	{
		buffer[0] = 0;
		buffer[1] = x + (-1799398095 * this.originX - -1086147147 * this.minX);
		buffer[2] = y + 219486027 * this.originY - 1167355413 * this.minY;
	}

	void computeOffsetQ(int x, int y, int[] buffer, byte unused)
	{
		try
		{
			buffer[0] = 38377231 * this.planeIndex;
			buffer[1] = x + (-1086147147 * this.minX - this.originX * -1799398095);
			buffer[2] = 1167355413 * this.minY - 219486027 * this.originY + y;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agv.q(" + ')');
		}
	}

	void fillOffsetF(int x, int y, int[] buffer)
	{
		buffer[0] = 0;
		buffer[1] = x + (-1799398095 * this.originX - -1086147147 * this.minX);
		buffer[2] = y + (originY * 219486027 - 1167355413 * minY);
	}
}
