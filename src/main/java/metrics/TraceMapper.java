/*
 * Builds a TraceMetric proto from a Trace, turning each entry of the trace's subtrace list into a
 * nested TraceMetric through a new TraceMapper. toProto copies counters, attributes and the
 * samples produced from the trace's converter list into one builder. The trace's two MetricSample
 * fields must both be set before the call, since both are read to work out the duration.
 */
package metrics;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sampling.SampleConverter;

import timing.MetricSample;

import proto.Sample;
import proto.TraceMetric;

public final class TraceMapper {
    public final Trace trace;

    public TraceMapper(@NonNull Trace trace) {
        this.trace = trace;
    }

    public final TraceMetric toProto() {
        TraceMetric.TraceMetricBuilder builder = TraceMetric.newBuilder();
        builder.setName(this.trace.f);
        builder.setStartTime(this.trace.m.wallTime);
        MetricSample startTime = this.trace.m;
        MetricSample endTime = this.trace.n;
        // The duration is the end sample's elapsed time minus the start sample's, so start 1000
        // and end 4500 give 3500; the wall time is used only for the start time.
        builder.setDuration(endTime.elapsedTime - startTime.elapsedTime);
        for (Counter counter : (Collection<Counter>) this.trace.g.values()) {
            builder.putCounter(counter.name, counter.count.get());
        }
        ArrayList subtraces = this.trace.j;
        if (!subtraces.isEmpty()) {
            Iterator it = subtraces.iterator();
            while (it.hasNext()) {
                builder.addSubtrace(new TraceMapper((Trace) it.next()).toProto());
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        // Attributes go straight into builder.instance, so copyOnWrite runs first, as it does
        // again before samples are added.
        builder.copyOnWrite();
        TraceMetric.mutableAttributes(builder.instance).putAll(attributes);
        Trace trace = this.trace;
        List converters;
        // The converter list is copied under its own lock and null entries are dropped, so changes
        // made from other threads can't alter it mid-conversion; the copy is unmodifiable.
        synchronized (trace.i) {
            ArrayList nonNull = new ArrayList();
            for (SampleConverter sampleConverter : trace.i) {
                if (sampleConverter != null) {
                    nonNull.add(sampleConverter);
                }
            }
            converters = Collections.unmodifiableList(nonNull);
        }
        Sample[] samples = SampleConverter.toSamples(converters);
        // When toSamples returns null, no samples are added and the proto is still built.
        if (samples != null) {
            List<Sample> asList = Arrays.asList(samples);
            builder.copyOnWrite();
            TraceMetric.addAllSamples(builder.instance, asList);
        }
        return builder.build();
    }
}
