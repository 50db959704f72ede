/*
 * Runs DefaultSyncTransfer over the Kafka transport against an embedded broker. A context with
 * tracing on starts the transfer, and two spans are sent. A consumer then reads them back from the
 * topic and decodes them as Zipkin JSON v2.
 */
package com.torrorex.dsf.tracing.client;

import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import zipkin2.Span;
import zipkin2.codec.SpanBytesDecoder;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

@EmbeddedKafka(topics = "zipkin")
class DefaultSyncTransferKafkaTest {

    @Test
    void sendsEachSpanToTheKafkaTopic(EmbeddedKafkaBroker broker) {
        // The broker's address goes in as zipkin-host, which the factory uses as the Kafka
        // bootstrap servers.
        try (ConfigurableApplicationContext context = DefaultSyncTransferTest.start("yvan.dsf.trace.enabled=true",
                "yvan.dsf.trace.transport-type=kafka", "yvan.dsf.trace.zipkin-host=" + broker.getBrokersAsString(),
                "yvan.dsf.trace.kafka-topic=zipkin", "yvan.dsf.trace.service-name=orders");
             Consumer<byte[], byte[]> consumer = new KafkaConsumer<>(KafkaTestUtils.consumerProps("test", "false", broker),
                     new ByteArrayDeserializer(), new ByteArrayDeserializer())) {
            DefaultSyncTransferTest.syncTransfer().syncSend(DefaultSyncTransferTest.span(0L, 1L));
            DefaultSyncTransferTest.syncTransfer().syncSend(DefaultSyncTransferTest.span(1L, 2L));
            // consumerProps starts a new group at the earliest offset, so messages sent before
            // this subscription are still read.
            broker.consumeFromAnEmbeddedTopic(consumer, "zipkin");
            List<Span> spans = new ArrayList<>();
            for (ConsumerRecord<byte[], byte[]> record : KafkaTestUtils.getRecords(consumer)) {
                // Each syncSend sends a one-span list as one message, so each record decodes into
                // a list and the lists are flattened here.
                spans.addAll(SpanBytesDecoder.JSON_V2.decodeList(record.value()));
            }
            assertEquals(2, spans.size());
            // The trace id 0xabc from span() is shown as 16 lower-case hex digits.
            assertEquals("0000000000000abc", spans.get(1).traceId());
            assertEquals("orders", spans.get(1).localServiceName());
        }
    }
}
