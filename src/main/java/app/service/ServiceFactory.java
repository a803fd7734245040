/*
 * Overrides createDelegate so that each call returns a new DefaultServiceDelegate, typed as a
 * RandomProvider.
 */
package app.service;

import app.random.RandomProvider;

import app.factory.BaseServiceFactory;

import app.delegate.DefaultServiceDelegate;

public class ServiceFactory extends BaseServiceFactory {
    public ServiceFactory() {}

    @Override
    public RandomProvider createDelegate() {
        return new DefaultServiceDelegate();
    }
}
