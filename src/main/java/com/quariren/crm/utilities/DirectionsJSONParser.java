/*
 * Turns a directions JSON response into lists of point maps. For each route, each leg's steps are
 * walked, each step's encoded polyline is decoded to coordinates, and every point becomes a map
 * with string "lat" and "lng" entries.
 */
package com.quariren.crm.utilities;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "ConstantConditions", "unused"})
public class DirectionsJSONParser {

	/**
	 * Receives a JSONObject and returns a list of lists containing latitude and longitude
	 * */
	public List<List<HashMap<String,String>>> parse(JSONObject jObject)
	{

		List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String,String>>>() ;
		JSONArray jRoutes = null;
		JSONArray jLegs = null;
		JSONArray jSteps = null;

		// Any parse or decode error ends the walk, and the routes gathered so far are returned.
		try {

			jRoutes = jObject.getJSONArray("routes");

			/** Traversing all routes */
			for(int i=0;i<jRoutes.length();i++){
				jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
				List path = new ArrayList<HashMap<String, String>>();

				/** Traversing all legs */
				for(int j=0;j<jLegs.length();j++){
					jSteps = ( (JSONObject)jLegs.get(j)).getJSONArray("steps");

					/** Traversing all steps */
					for(int k=0;k<jSteps.length();k++){
						String polyline = "";
						polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
						List<LatLng> list = decodePoly(polyline);

						/** Traversing all points */
						for(int l=0;l<list.size();l++){
							HashMap<String, String> hm = new HashMap<String, String>();
							hm.put("lat", Double.toString((list.get(l)).latitude) );
							hm.put("lng", Double.toString((list.get(l)).longitude) );
							path.add(hm);
						}
					}
					routes.add(path);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e){
        }


		return routes;
	}


	/**
	 * Method to decode polyline points
	 * */
	private List<LatLng> decodePoly(String encoded) {

		List<LatLng> poly = new ArrayList<LatLng>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		// Each point is two signed deltas from the previous point, in units of 1e-5 degrees.
		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				// Characters are offset by 63; each supplies 5 bits, and a value of 0x20 or more
				// means another chunk follows.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			// The lowest bit holds the sign: result 4 gives 2, and result 3 gives ~1 = -2.
			int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lng += dlng;

			// Running totals are divided by 1e5, so a total of 1234567 becomes 12.34567.
			LatLng p = new LatLng((((double) lat / 1E5)),
					(((double) lng / 1E5)));
			poly.add(p);
		}

		return poly;
	}
}
