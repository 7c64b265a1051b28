/*
 * Stand-in for firebase-jobdispatcher (no registry serves it): the definition of a job.
 * Built with Job.Builder (from FirebaseJobDispatcher.newJobBuilder()): the JobService class to
 * start, a tag, a trigger window and whether it repeats. Constraints and lifetime are accepted
 * and ignored (see Constraint, Lifetime). No extras, retry strategy or replace-current option.
 */
package com.firebase.jobdispatcher;

public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final Trigger trigger;
    final boolean recurring;

    private Job(Builder b) {
        this.service = b.service;
        this.tag = b.tag;
        this.trigger = b.trigger;
        this.recurring = b.recurring;
    }

    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private Trigger trigger = Trigger.executionWindow(0, 0);
        private boolean recurring;

        Builder() {
        }

        /** The app's JobService subclass, declared as a service in the manifest. */
        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        /** Names the job; scheduling another job with the same tag replaces it. */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Accepted, not enforced. */
        public Builder setConstraints(int... constraints) {
            return this;
        }

        /** Defaults to "now" (a window of 0..0 ms). */
        public Builder setTrigger(Trigger trigger) {
            if (trigger != null) {
                this.trigger = trigger;
            }
            return this;
        }

        /** Accepted, not acted on. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        /** A recurring job runs again about every window length until cancelled. */
        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** @throws IllegalStateException without a service or a tag */
        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalStateException("a job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
