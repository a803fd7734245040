/*
 * Source of a Single that delivers one value of type O.
 */
package app.config;

import io.reactivex.Single;

public interface PublisherSource<O>
{
	Single<O> createPublisher();
}
