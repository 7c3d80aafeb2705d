/*
 * Checks by reflection that the drawable resource ids rise strictly when their public fields are
 * sorted by name.
 */
package androidx.mediarouter;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import org.junit.Test;

public class RDrawableTest
{
	@Test
	public void idsAreDistinctAndRiseInNameOrder () throws IllegalAccessException
	{
		Field[] fields = R$drawable.class.getFields ();
		Arrays.sort (fields, Comparator.comparing (Field::getName));

		assertTrue (fields.length > 1);
		for (int i = 1; i < fields.length; i++)
			assertTrue (fields [i].getName (), fields [i - 1].getInt (null) < fields [i].getInt (null));
	}
}
