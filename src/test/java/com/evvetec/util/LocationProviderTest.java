/*
 * Tests three parts of LocationProvider: its static point-in-polygon check, its flow that locates
 * and then reverse-geocodes, and its store of recently used addresses. provider() takes the
 * instance from getInstance and installs a listener that writes the geocoded city plus street, or
 * failed, into outcome. The flow tests poll outcome through TestSupport.waitFor.
 * TestSupport.locateAt sets a position before locating; the test that skips it expects the flow to
 * fail.
 */
package com.evvetec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evvetec.TestSupport;
import com.evvetec.bean.Location;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * A one-element array, so that the anonymous listener can write a result that the test then
	 * reads.
	 */
	private final String[] outcome = new String[1];

	private LocationProvider provider() {
		LocationProvider provider = LocationProvider.getInstance(app);
		provider.setGeoResultListener(new ReverseGeocodeListener() {
			@Override
			public void onReverseGeocodeResult(ReverseGeoCodeResult result) {
				outcome[0] = result.getAddressDetail().city + result.getAddressDetail().street;
			}

			@Override
			public void onReverseGeocodeFailed() {
				outcome[0] = "failed";
			}
		});
		return provider;
	}

	@Test
	public void isPointInPolygon() {
		// a concave "L": the notch at the top right is outside
		List<LatLng> l = Arrays.asList(new LatLng(0, 0), new LatLng(0, 2), new LatLng(1, 2), new LatLng(1, 1),
				new LatLng(2, 1), new LatLng(2, 0), new LatLng(0, 0));
		// The polygon covers latitude 0 to 1 at longitude 0 to 2, plus latitude 1 to 2 at
		// longitude 0 to 1; this point lies in the first part.
		assertTrue(LocationProvider.isPointInPolygon(new LatLng(0.5, 1.5), l));
		assertTrue(LocationProvider.isPointInPolygon(new LatLng(1.5, 0.5), l));
		// This point has latitude 1.5 and longitude 1.5, which puts it in the notch, so it is
		// outside.
		assertFalse(LocationProvider.isPointInPolygon(new LatLng(1.5, 1.5), l));
		assertFalse(LocationProvider.isPointInPolygon(new LatLng(3, 0.5), l));
		// a ray through a vertex (latitude 1) counts one crossing, not two
		assertTrue(LocationProvider.isPointInPolygon(new LatLng(0.5, 1), l));
		// This point is level with a vertex but lies left of the shape, and it must still count as
		// outside.
		assertFalse(LocationProvider.isPointInPolygon(new LatLng(1, -1), l));
		// An empty polygon contains no point.
		assertFalse(LocationProvider.isPointInPolygon(new LatLng(0.5, 0.5), Collections.<LatLng>emptyList()));
	}

	@Test
	public void locatesTheDeviceAndReverseGeocodesIt() {
		TestSupport.locateAt(32.0306, 120.8641);
		LocationProvider provider = provider();
		provider.startLocating();
		TestSupport.waitFor(() -> outcome[0] != null);
		assertEquals("南通市南大街", outcome[0]);
		// The street comes from geocoding the fix and is kept on the provider's Location.
		assertEquals("南大街1号", provider.getLocation().getStreet());
		assertEquals(32.0306, provider.getLocation().getLat(), 0);
		// The test expects the client to be stopped once the single fix has been handled.
		assertFalse(provider.locationClient.isStarted());
	}

	@Test
	public void withoutAFixLocatingFails() {
		LocationProvider provider = provider();
		provider.startLocating();
		TestSupport.waitFor(() -> outcome[0] != null);
		assertEquals("failed", outcome[0]);
		// When no fix arrived, hasLocation stays false.
		assertFalse(provider.getLocation().hasLocation());
	}

	@Test
	public void nearUseAddressesAreKeptNewestFirstWithoutRepeats() {
		LocationProvider provider = provider();
		for (String street : new String[] { "南大街1号", "濠南路3号", "南大街1号" }) {
			provider.getLocation().setStreet(street);
			// Saving the first street a second time moves it to the front rather than adding a
			// copy, which leaves two entries with the newest first.
			provider.saveNearUseAddress(provider.getLocation());
		}
		// A new provider reads the list back, so the addresses must have been stored and not just
		// held by the first instance.
		List<Location> kept = new LocationProvider(app).getNearUseAddressList();
		assertEquals(2, kept.size());
		assertEquals("南大街1号", kept.get(0).getStreet());
		assertEquals("濠南路3号", kept.get(1).getStreet());
	}
}
