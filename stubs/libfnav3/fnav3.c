/*
 * Stand-in for libfnav3, the closed native map and routing engine that unnamed.SatnavLibrary binds
 * through JNA. It implements only the 21 functions NavMapEngine calls, with plain work from their
 * inputs:
 *  - search: case-insensitive prefix search over <map path>/addresses.txt, one address a line,
 *    "road;house;zip;city;lat;lon[;poi type]" in ISO-8859-1 ('#' starts a comment line);
 *  - route: a straight line from the car to the chosen address, one driving action with the
 *    haversine distance and the road name;
 *  - drawing: background, line to the goal, goal and car dots into a w*h RGB565 frame buffer;
 *    colours come from the style file (<map path>/<name>.sty, lines "background=RRGGBB",
 *    "route=", "goal=", "car=").
 * Map coordinates are longitude and latitude in 1e-7 degrees (SatnavSnapCar hands them back as
 * they came). No tiles, no road snapping, no turn-by-turn.
 *
 * Build (the pom does this in generate-resources):
 *   gcc -shared -fPIC -O2 -o target/native/libfnav3.so stubs/libfnav3/fnav3.c -lm
 * Run: java -Djava.library.path=target/native -Djna.library.path=target/native ...
 * Map data: copy stubs/libfnav3/map/ (addresses.txt and the *.sty styles) to the app's map folder,
 * <storage root>/larkvale/<map provider, "Maps">/<country code, "dk">/ (StoragePaths.getSubDir).
 */
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define EARTH_RADIUS_M 6371000.0
#define DEG_E7_TO_RAD (M_PI / 180.0 / 1e7)

typedef struct {
	char road[96];
	char house[16];
	char zip[16];
	char city[64];
	char poi[32];
	int lonE7;
	int latE7;
} address_t;

typedef int (*driving_action_cb)(int dist_to, int dist_after, int dist_total, int descr_no,
		const char *name, int exit_no);

static char map_path[1024] = "";

static uint16_t *frame = NULL;
static int frame_w = 0, frame_h = 0;

static uint16_t col_background = 0xffff, col_route = 0x001f, col_goal = 0xf800, col_car = 0x0000;

static address_t *addresses = NULL;
static int address_count = 0;
static int *matches = NULL;
static int match_count = 0;

static int car_known = 0, car_lon = 0, car_lat = 0, car_bearing = 0;
static int goal_set = 0;
static address_t goal;
static int sim_start_lon = 0, sim_start_lat = 0;

/* last drawn centre, zoom (map metres per pixel = zoom / 100) and rotation, for ScreenCoordinates */
static int centre_lon = 0, centre_lat = 0, centre_dx = 0, centre_dy = 0, last_zoom = 200, last_angle = 0;

static void path_join(char *out, size_t size, const char *file)
{
	size_t n = strlen(map_path);
	snprintf(out, size, "%s%s%s", map_path, (n > 0 && map_path[n - 1] != '/') ? "/" : "", file);
}

/* upper case for ISO-8859-1: ASCII letters and the accented letters 0xe0-0xfe except 0xf7 */
static int latin1_upper(int c)
{
	c &= 0xff;
	if (c >= 'a' && c <= 'z') return c - 32;
	if (c >= 0xe0 && c <= 0xfe && c != 0xf7) return c - 32;
	return c;
}

/* empty or NULL prefix matches everything */
static int prefix_match(const char *text, const char *prefix)
{
	if (prefix == NULL) return 1;
	for (; *prefix; prefix++, text++) {
		if (*text == '\0' || latin1_upper(*text) != latin1_upper(*prefix)) return 0;
	}
	return 1;
}

static uint16_t rgb565(unsigned int rgb)
{
	return (uint16_t) ((((rgb >> 16) & 0xf8) << 8) | (((rgb >> 8) & 0xfc) << 3) | ((rgb & 0xff) >> 3));
}

/* metres east and north of (lon0, lat0) */
static void to_metres(int lon0, int lat0, int lon, int lat, double *east, double *north)
{
	*east = (double) (lon - lon0) * DEG_E7_TO_RAD * EARTH_RADIUS_M * cos(lat0 * DEG_E7_TO_RAD);
	*north = (double) (lat - lat0) * DEG_E7_TO_RAD * EARTH_RADIUS_M;
}

static void from_metres(int lon0, int lat0, double east, double north, int *lon, int *lat)
{
	double c = cos(lat0 * DEG_E7_TO_RAD);
	*lon = lon0 + (int) lround(east / (EARTH_RADIUS_M * (c != 0 ? c : 1e-9)) / DEG_E7_TO_RAD);
	*lat = lat0 + (int) lround(north / EARTH_RADIUS_M / DEG_E7_TO_RAD);
}

static double haversine_m(int lon1, int lat1, int lon2, int lat2)
{
	double p1 = lat1 * DEG_E7_TO_RAD, p2 = lat2 * DEG_E7_TO_RAD;
	double dp = p2 - p1, dl = (double) (lon2 - lon1) * DEG_E7_TO_RAD;
	double a = sin(dp / 2) * sin(dp / 2) + cos(p1) * cos(p2) * sin(dl / 2) * sin(dl / 2);
	return 2 * EARTH_RADIUS_M * atan2(sqrt(a), sqrt(1 - a));
}

/* map point -> screen pixel for the current draw (heading up: the bearing points up) */
static void to_screen(int lon, int lat, double *sx, double *sy)
{
	double e, n, a = last_angle * M_PI / 180.0, mpp = last_zoom > 0 ? last_zoom / 100.0 : 1.0;
	to_metres(centre_lon, centre_lat, lon, lat, &e, &n);
	double rx = e * cos(a) - n * sin(a);
	double ry = e * sin(a) + n * cos(a);
	*sx = frame_w / 2.0 + centre_dx + rx / mpp;
	*sy = frame_h / 2.0 + centre_dy - ry / mpp;
}

static void plot(int x, int y, uint16_t c)
{
	if (x >= 0 && y >= 0 && x < frame_w && y < frame_h) frame[y * frame_w + x] = c;
}

static void dot(double cx, double cy, int r, uint16_t c)
{
	int x0 = (int) lround(cx), y0 = (int) lround(cy);
	for (int y = -r; y <= r; y++)
		for (int x = -r; x <= r; x++)
			if (x * x + y * y <= r * r) plot(x0 + x, y0 + y, c);
}

/* clips the segment to the frame (Liang-Barsky), then steps along it 3 pixels wide */
static void line(double x0, double y0, double x1, double y1, uint16_t c)
{
	double t0 = 0, t1 = 1, dx = x1 - x0, dy = y1 - y0;
	double p[4] = { -dx, dx, -dy, dy };
	double q[4] = { x0 + 1, frame_w - x0, y0 + 1, frame_h - y0 };
	for (int i = 0; i < 4; i++) {
		if (p[i] == 0) {
			if (q[i] < 0) return;
		} else {
			double t = q[i] / p[i];
			if (p[i] < 0) { if (t > t1) return; if (t > t0) t0 = t; }
			else { if (t < t0) return; if (t < t1) t1 = t; }
		}
	}
	double ax = x0 + t0 * dx, ay = y0 + t0 * dy, bx = x0 + t1 * dx, by = y0 + t1 * dy;
	int steps = (int) ceil(fmax(fabs(bx - ax), fabs(by - ay)));
	for (int i = 0; i <= steps; i++) {
		double t = steps ? (double) i / steps : 0;
		dot(ax + t * (bx - ax), ay + t * (by - ay), 1, c);
	}
}

static int alloc_frame(int w, int h, void **buf_out)
{
	free(frame);
	frame = calloc((size_t) (w > 0 ? w : 1) * (h > 0 ? h : 1), 2);
	frame_w = w;
	frame_h = h;
	if (buf_out) *buf_out = frame;
	return frame ? 0 : -1;
}

int SatnavMapPathSet(const char *path)
{
	snprintf(map_path, sizeof map_path, "%s", path ? path : "");
	return 0;
}

const char *SatnavMapPathGet(void)
{
	return map_path;
}

int SatnavSetAttribute(int which, int value)
{
	(void) which;
	(void) value;
	return 0;
}

int SatnavMapInit(int width, int height, void **buf_out, int *bpp_out)
{
	if (bpp_out) *bpp_out = 2;
	return alloc_frame(width, height, buf_out);
}

int SatnavMapResize(int width, int height, void **buf_out)
{
	return alloc_frame(width, height, buf_out);
}

/* 1 when the style file was read, 0 when it is missing (the colours stay as they were) */
int SatnavLoadGrStyles(const char *file)
{
	char name[1200], line_buf[256], key[64];
	unsigned int rgb;
	path_join(name, sizeof name, file ? file : "");
	FILE *f = fopen(name, "r");
	if (!f) return 0;
	while (fgets(line_buf, sizeof line_buf, f)) {
		if (sscanf(line_buf, " %63[^= ] = %x", key, &rgb) != 2) continue;
		if (!strcmp(key, "background")) col_background = rgb565(rgb);
		else if (!strcmp(key, "route")) col_route = rgb565(rgb);
		else if (!strcmp(key, "goal")) col_goal = rgb565(rgb);
		else if (!strcmp(key, "car")) col_car = rgb565(rgb);
	}
	fclose(f);
	return 1;
}

int SatnavMapDraw(int xc, int yc, int dx, int dy, int zoom, int unused, int angle)
{
	(void) unused;
	if (!frame) return -1;
	centre_lon = xc;
	centre_lat = yc;
	centre_dx = dx;
	centre_dy = dy;
	last_zoom = zoom;
	last_angle = angle;
	for (int i = 0; i < frame_w * frame_h; i++) frame[i] = col_background;
	double cx = 0, cy = 0, gx, gy;
	if (car_known) to_screen(car_lon, car_lat, &cx, &cy);
	if (goal_set) {
		to_screen(goal.lonE7, goal.latE7, &gx, &gy);
		if (car_known) line(cx, cy, gx, gy, col_route);
		dot(gx, gy, 5, col_goal);
	}
	if (car_known) dot(cx, cy, 6, col_car);
	return 0;
}

int SatnavScreenCoordinates(int px, int py, int *lon_out, int *lat_out)
{
	double a = last_angle * M_PI / 180.0, mpp = last_zoom > 0 ? last_zoom / 100.0 : 1.0;
	double rx = (px - frame_w / 2.0 - centre_dx) * mpp;
	double ry = -(py - frame_h / 2.0 - centre_dy) * mpp;
	double e = rx * cos(a) + ry * sin(a);
	double n = -rx * sin(a) + ry * cos(a);
	int lon, lat;
	from_metres(centre_lon, centre_lat, e, n, &lon, &lat);
	if (lon_out) *lon_out = lon;
	if (lat_out) *lat_out = lat;
	return 0;
}

int SatnavDrawPictogram(unsigned char *pixels, unsigned char *label, int bcolor, int x, int w)
{
	(void) pixels; (void) label; (void) bcolor; (void) x; (void) w;
	return 0;
}

int SatnavSnapCar(int lon, int lat, int bearing, int direction, int *q_out, int *r_out,
		void **cand_out, int *dist_out, int flags)
{
	(void) direction; (void) flags;
	car_known = 1;
	car_lon = lon;
	car_lat = lat;
	car_bearing = bearing;
	if (q_out) *q_out = lon;
	if (r_out) *r_out = lat;
	if (cand_out) *cand_out = NULL;
	if (dist_out) *dist_out = 0;
	return 0;
}

int SatnavRoutePeriodic(int dt)
{
	(void) dt;
	return 0;
}

/* position after sec seconds at 10 m/s on the straight line from where the route began to the
 * goal; 1 while under way, 0 at the goal or without a route */
int SatnavSimulatedRoute(int sec, int *lon_out, int *lat_out, int *heading_out)
{
	if (!goal_set) return 0;
	double e, n;
	to_metres(sim_start_lon, sim_start_lat, goal.lonE7, goal.latE7, &e, &n);
	double len = sqrt(e * e + n * n), t = len > 0 ? fmin(1.0, sec * 10.0 / len) : 1.0;
	int lon, lat;
	from_metres(sim_start_lon, sim_start_lat, e * t, n * t, &lon, &lat);
	if (lon_out) *lon_out = lon;
	if (lat_out) *lat_out = lat;
	if (heading_out) *heading_out = (int) lround(fmod(atan2(e, n) * 180.0 / M_PI + 360.0, 360.0));
	return t < 1.0;
}

/* splits at ';' in place; returns the field count */
static int split_fields(char *s, char **fields, int max)
{
	int n = 0;
	fields[n++] = s;
	for (; *s && n < max; s++)
		if (*s == ';') { *s = '\0'; fields[n++] = s + 1; }
	return n;
}

void FreeSearchTrie(void)
{
	free(addresses);
	free(matches);
	addresses = NULL;
	matches = NULL;
	address_count = 0;
	match_count = 0;
}

void InitSearchTrie(void)
{
	char name[1200], buf[512], *f[7];
	int capacity = 0;
	FreeSearchTrie();
	path_join(name, sizeof name, "addresses.txt");
	FILE *in = fopen(name, "r");
	if (!in) return;
	while (fgets(buf, sizeof buf, in)) {
		buf[strcspn(buf, "\r\n")] = '\0';
		if (buf[0] == '#' || buf[0] == '\0') continue;
		int n = split_fields(buf, f, 7);
		if (n < 6) continue;
		if (address_count == capacity) {
			capacity = capacity ? capacity * 2 : 64;
			address_t *grown = realloc(addresses, capacity * sizeof *addresses);
			if (!grown) break;
			addresses = grown;
		}
		address_t *a = &addresses[address_count++];
		memset(a, 0, sizeof *a);
		snprintf(a->road, sizeof a->road, "%s", f[0]);
		snprintf(a->house, sizeof a->house, "%s", f[1]);
		snprintf(a->zip, sizeof a->zip, "%s", f[2]);
		snprintf(a->city, sizeof a->city, "%s", f[3]);
		a->latE7 = (int) lround(atof(f[4]) * 1e7);
		a->lonE7 = (int) lround(atof(f[5]) * 1e7);
		if (n > 6) snprintf(a->poi, sizeof a->poi, "%s", f[6]);
	}
	fclose(in);
	matches = malloc((address_count > 0 ? address_count : 1) * sizeof *matches);
}

int SatnavSearchAddress(int *total, int flags, const char *road, const char *house, const char *zip,
		int road_no, const char *city)
{
	(void) flags; (void) road_no;
	match_count = 0;
	for (int i = 0; matches && i < address_count; i++) {
		address_t *a = &addresses[i];
		if (prefix_match(a->road, road) && prefix_match(a->house, house)
				&& prefix_match(a->zip, zip) && prefix_match(a->city, city))
			matches[match_count++] = i;
	}
	if (total) *total = match_count;
	return match_count;
}

/* the handle is the address's index in the file's list */
int SatnavSearchGetHandle(int num, int side)
{
	(void) side;
	return (num >= 0 && num < match_count) ? matches[num] : -1;
}

/* %R road, %N house, %Z zip, %C city, %E the element (node) id, %P the POI type, %<n>W caps the
 * text at n bytes; other characters are copied. Returns the node id (index + 1), -1 for a bad
 * handle. */
int64_t SatnavSearchFormatElement(char *buf, size_t size, const char *fmt, int handle, const char *str,
		void **id_out)
{
	(void) str;
	size_t cap = size, len = 0;
	char num[24];
	if (buf && size > 0) buf[0] = '\0';
	if (handle < 0 || handle >= address_count || !buf || size == 0) return -1;
	address_t *a = &addresses[handle];
	int64_t node_id = handle + 1;
	for (const char *p = fmt ? fmt : ""; *p; p++) {
		const char *piece = NULL;
		char ch[2] = { *p, '\0' };
		if (*p == '%' && p[1]) {
			p++;
			if (*p >= '0' && *p <= '9') {
				size_t w = strtoul(p, (char **) &p, 10);
				if (*p == 'W' && w < cap) cap = w + 1;
				if (*p == '\0') break;
				continue;
			}
			switch (*p) {
			case 'R': piece = a->road; break;
			case 'N': piece = a->house; break;
			case 'Z': piece = a->zip; break;
			case 'C': piece = a->city; break;
			case 'P': piece = a->poi; break;
			case 'E': snprintf(num, sizeof num, "%lld", (long long) node_id); piece = num; break;
			default: ch[0] = *p; piece = ch; break;
			}
		} else {
			piece = ch;
		}
		for (; *piece && len + 1 < cap; piece++) buf[len++] = *piece;
	}
	buf[len] = '\0';
	if (id_out) *id_out = a;
	return node_id;
}

int SatnavGoalReset(void)
{
	goal_set = 0;
	return 0;
}

/* the goal is the address with that node id; err 1 when the id is unknown (no search loaded) */
void SatnavRouteAddress(void *id, int64_t node_id, const char *house, int direction, int side,
		int *unused1, int *unused2, int64_t *err)
{
	(void) id; (void) house; (void) direction; (void) side; (void) unused1; (void) unused2;
	if (node_id < 1 || node_id > address_count) {
		if (err) *err = 1;
		return;
	}
	goal = addresses[node_id - 1];
	goal_set = 1;
	sim_start_lon = car_known ? car_lon : goal.lonE7;
	sim_start_lat = car_known ? car_lat : goal.latE7;
	if (err) *err = 0;
}

void SatnavRouteForce(void)
{
}

/* one action: drive the straight-line distance to the goal road; returns the number of actions */
int SatnavDrivingActionIterator(driving_action_cb cb)
{
	if (!goal_set || !car_known || !cb) return 0;
	int d = (int) lround(haversine_m(car_lon, car_lat, goal.lonE7, goal.latE7));
	cb(d, 0, d, 0, goal.road, 0);
	return 1;
}
