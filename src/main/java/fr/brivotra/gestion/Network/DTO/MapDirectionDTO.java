/*
 * Models a directions response as routes, each with an encoded overview polyline and a list of
 * legs that carry distances. toEntity flattens the response into one DirectionEntity holding the
 * points and the total distance. The nested classes are inner rather than static, and only
 * toEntity reads them.
 */
package fr.brivotra.gestion.Network.DTO;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import fr.brivotra.gestion.Models.plan.DirectionEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapDirectionDTO implements Serializable {

    public List<MapRouteDTO> routes;
    /**
     * status is kept as received; toEntity does not check it.
     */
    public String status;

    public MapDirectionDTO() {
    }

    public MapDirectionDTO(List<MapRouteDTO> routes, String status) {
        this.routes = routes;
        this.status = status;
    }

    public class MapRouteDTO implements Serializable {
        public OverviewPolyDTO overview_polyline;
        public List<LegDTO> legs;

        public MapRouteDTO() {
        }

        public MapRouteDTO(OverviewPolyDTO overview_polyline, List<LegDTO> legs) {
            this.overview_polyline = overview_polyline;
            this.legs = legs;
        }
    }

    public class OverviewPolyDTO implements Serializable {

        public String points;

        public OverviewPolyDTO() {
        }

        public OverviewPolyDTO(String points) {
            this.points = points;
        }
    }

    private class LegDTO {

        public DistanceDTO distance;

        public LegDTO() {
        }

        public LegDTO(DistanceDTO distance) {
            this.distance = distance;
        }
    }

    private class DistanceDTO {

        public String text;
        public int value;

        public DistanceDTO() {
        }

        public DistanceDTO(String text, int value) {
            this.text = text;
            this.value = value;
        }
    }

    /**
     * Decodes the points of every route and appends them in route order, and adds up every leg's
     * distance value across all routes. With routes null or empty, the result has no points and a
     * distance of 0. Example: legs of 1200 and 850 give 2050. Each route needs a non-null
     * overview_polyline and legs.
     */
    public DirectionEntity toEntity() {
        List<LatLng> points = new ArrayList<>();
        int distanceInMeters = 0;
        if (routes != null && routes.size() > 0)
            for (MapRouteDTO route : routes) {
                points.addAll(PolyUtil.decode(route.overview_polyline.points));
                for (LegDTO leg : route.legs) {
                    distanceInMeters += leg.distance.value;
                }
            }
        return new DirectionEntity(points, distanceInMeters);
    }
}
