// Stand-in for the app's server: the campus-map service of the near-school screens (Retrofit, bases
// http://school.example/api.php/ and http://weixin.edu-portal.example/api.php/, reached as a proxy).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;

final class NearSchoolPaths {
    static void register(StubServer s) {
        // NearSchoolListResult: JSON body {lat, lon, region_id (a city), pid (a district), page, pagesize};
        // campuses nearest first
        s.on("/api.php/campus/index", r -> {
            Store.City city = null;
            for (Store.City c : r.store.cities) if (c.ID.equals(r.p("region_id"))) city = c;
            List<Object> regions = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Store.Area a : r.store.areas)
                if (city == null || a.City.equals(city.City)) {
                    regions.add(m("catid", a.ID, "catname", a.Area));
                    ids.add(a.ID);
                }
            double lat = num(r.p("lat")), lon = num(r.p("lon"));
            boolean located = lat != 0 || lon != 0;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Store.Campus c : r.store.campuses) {
                String catid = catid(r.store, c);
                if (r.p("pid").isEmpty() ? !ids.contains(catid) : !r.p("pid").equals(catid)) continue;
                Map<String, Object> dto = m("id", c.ID, "catid", catid, "lat", c.lat, "lon", c.lon,
                        "title", c.CampusName, "thumb", c.thumb, "address", c.Address);
                double km = located ? km(lat, lon, num(c.lat), num(c.lon)) : -1;
                dto.put("distance", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", km));
                dto.put("km", km);
                phones(dto, c);
                found.add(dto);
            }
            found.sort(Comparator.comparingDouble(d -> (Double) d.get("km")));
            found.forEach(d -> d.remove("km"));
            int size = Math.max(1, r.intP("pagesize", 10)), pages = Math.max(1, (found.size() + size - 1) / size);
            int page = Math.max(1, r.intP("page", 1)), from = Math.min(found.size(), (page - 1) * size);
            return ok("", "cur_page", String.valueOf(page), "total_page", String.valueOf(pages),
                    "region_list", regions, "campus_list", found.subList(from, Math.min(found.size(), from + size)));
        });
        // NearSchoolDetailResult: query campus_id; pictureurls is a JSON object {"0": {"url": ...}, ...}
        s.on("/api.php/campus/campus_detail", r -> {
            for (Store.Campus c : r.store.campuses) {
                if (!c.ID.equals(r.p("campus_id"))) continue;
                Map<String, Object> pictures = new LinkedHashMap<>();
                for (int i = 0; i < c.pictures.size(); i++) pictures.put(String.valueOf(i), m("url", c.pictures.get(i)));
                Map<String, Object> dto = m("id", c.ID, "bus", c.bus, "subway", c.subway, "title", c.CampusName,
                        "map", c.map, "address", c.Address, "pictureurls", StubServer.GSON.toJson(pictures), "qrcode", c.qrcode);
                phones(dto, c);
                return ok("", "campus_detail", dto);
            }
            return fail("校区不存在");
        });
    }

    /** The district (area) id of a campus: its Region among the areas. */
    private static String catid(Store store, Store.Campus c) {
        for (Store.Area a : store.areas) if (a.Area.equals(c.Region)) return a.ID;
        return "";
    }

    private static void phones(Map<String, Object> dto, Store.Campus c) {
        for (int i = 1; i <= 5; i++) dto.put("telephone" + i, i <= c.phones.size() ? c.phones.get(i - 1) : "");
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.toRadians(lat2 - lat1) / 2, q = Math.toRadians(lon2 - lon1) / 2;
        double h = Math.sin(p) * Math.sin(p) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(q) * Math.sin(q);
        return 12742 * Math.asin(Math.sqrt(h));
    }
}
