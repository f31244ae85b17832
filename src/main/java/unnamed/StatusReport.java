/*
 * A mutable bean with one getter and setter per field, plus two helpers that derive values: the
 * load's duration and the error count from status codes. Nothing is synchronized, so one thread
 * should fill a report before it is read.
 */
package unnamed;

/** The record of one position load (timing, retries, result), reported by EventReporter4. */
public class StatusReport {

    /**
     * The text fields start as null; the setters accept null and store it unchanged.
     */
    private String key;
    private String message;
    private String name;
    private String path;
    private String body;
    private String label;
    private String url;
    private String source;
    private String reason;
    private String token;
    private String title;
    private String contentType;
    private String description;
    private String detail;
    private String target;
    /**
     * Primitive counters start at 0. errors also goes up in applyStatusCode, not only through
     * setErrors.
     */
    private int code;
    private int count;
    private int level;
    private int priority;
    private int errors;
    private int flags;
    private int httpStatus;
    private int retries;
    private int maxAttempts;
    private int versionCode;
    private long ttl;
    /**
     * A boxed Long, so "no deadline" can be null, unlike ttl, which is a primitive and defaults to
     * 0.
     */
    private Long deadline;
    private long startTime;
    private long finishTime;
    private double ratio;
    private double scale;
    private double weight;
    private boolean retryable;
    private boolean active;
    /**
     * A boxed Boolean with three states, null, true or false, unlike active, which defaults to
     * false.
     */
    private Boolean enabled;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    /**
     * The accessor is named getVersion, but it reads the versionCode field.
     */
    public int getVersion() {
        return versionCode;
    }

    public void setVersion(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    /**
     * Can return null, so unboxing it into a long throws a NullPointerException when no deadline
     * was set.
     */
    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Can return null; test it before using it in a boolean condition.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /** How long the load took. */
    public long getDuration() {
        // Plain subtraction with no check. If finishTime was never set, start 1000 and finish 0
        // give -1000.
        return finishTime - startTime;
    }

    /**
     * Overloads setDeadline(Long). A primitive long argument picks this method and a Long argument
     * picks the other. A null literal can only go to the Long version, and both write the same
     * field.
     */
    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    /** Takes the result code of the load: its http status, and an error when it is not 200. */
    public void applyStatusCode(int statusCode) {
        // The status is always overwritten, so only the last code is kept. For example, 500 then
        // 404 leaves httpStatus 404 with errors 2.
        this.httpStatus = statusCode;
        if (statusCode != 200) {
            // Any code other than exactly 200 counts, so 204 counts too. A later 200 never lowers
            // errors: after 500 then 200, errors stays 1.
            this.errors++;
        }
    }
}
