package app.core.data.weather.model;

/**
 * The kinds of weather the backdrop can show.
 */
public enum WeatherStyle {
    /**
     * valueOf matches these names against the data file, and they are shown as row text, so keep
     * them spelled exactly as they are.
     */
    DEFAULT,
    多云_白天,
    多云_夜晚,
    晴_白天,
    晴_夜晚,
    阴,
    雾,
    雨,
    雪,
    浮尘,
    霾
}
