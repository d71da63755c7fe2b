/*
 * Parses res/values/public.xml and, for each <public> entry whose type has a holder class,
 * compares by reflection the static int field of that name in the holder with the same field in
 * the generated R inner class for that type. Entries of any other type are skipped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Checks that each resource pinned in res/values/public.xml gets, in the generated R, the number its
 * holder class (ViewIds3, StringResources, AppLayoutIds, MenuIds, AppAttrIds, ArrayIds, BoolIds)
 * gives it.
 */
public class ResourcePinsTest {
	@Test
	public void pinnedResourcesMatchHolders() throws Exception {
		// Maps the type attribute of a public.xml entry to the class holding the numbers expected
		// for that type.
		Map<String, Class<?>> holders = new HashMap<String, Class<?>>();
		holders.put("id", ViewIds3.class);
		holders.put("string", StringResources.class);
		holders.put("layout", AppLayoutIds.class);
		holders.put("menu", MenuIds.class);
		holders.put("attr", AppAttrIds.class);
		holders.put("array", ArrayIds.class);
		holders.put("bool", BoolIds.class);

		NodeList pins = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("res/values/public.xml")).getElementsByTagName("public");
		// Guards against a file with no entries, which would let the loop below pass without
		// checking anything.
		assertTrue(pins.getLength() > 0);
		for (int i = 0; i < pins.getLength(); i++) {
			Element pin = (Element) pins.item(i);
			String type = pin.getAttribute("type");
			String name = pin.getAttribute("name");
			Class<?> holder = holders.get(type);
			if (holder == null) {
				continue;
			}
			// getField throws NoSuchFieldException when the holder lacks the name, which fails the
			// test; getInt(null) works because the field is static.
			int expected = holder.getField(name).getInt(null);
			// The R inner class is found from the type, so type "id" reads unnamed.R$id; the
			// message names the type and entry on a mismatch.
			int actual = Class.forName("unnamed.R$" + type).getField(name).getInt(null);
			assertEquals(type + "/" + name, expected, actual);
		}
	}
}
